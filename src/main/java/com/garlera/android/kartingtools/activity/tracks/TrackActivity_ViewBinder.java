/*
 * Creates a TrackActivity_ViewBinding for the target, which fills its four bound views; the
 * returned Unbinder clears them.
 */
package com.garlera.android.kartingtools.activity.tracks;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrackActivity_ViewBinder implements ViewBinder<TrackActivity> {
  @Override public Unbinder bind(Finder finder, TrackActivity target, Object source) {
    return new TrackActivity_ViewBinding<>(target, finder, source);
  }
}
