/*
 * Creates the SetupActivity_ViewBinding that fills SetupActivity's two layout fields from the
 * given source.
 */
package com.garlera.android.kartingtools.activity.setups;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetupActivity_ViewBinder implements ViewBinder<SetupActivity> {
  @Override public Unbinder bind(Finder finder, SetupActivity target, Object source) {
    return new SetupActivity_ViewBinding<>(target, finder, source);
  }
}
