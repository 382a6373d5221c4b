/*
 * Entry point that builds an AdvancedStopwatchActivity_ViewBinding for the given activity, whose
 * views are looked up from source through finder.
 */
package com.garlera.android.kartingtools.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvancedStopwatchActivity_ViewBinder implements ViewBinder<AdvancedStopwatchActivity> {
  @Override
  public Unbinder bind(Finder finder, final AdvancedStopwatchActivity target, Object source) {
    return new AdvancedStopwatchActivity_ViewBinding<>(target, finder, source);
  }
}
