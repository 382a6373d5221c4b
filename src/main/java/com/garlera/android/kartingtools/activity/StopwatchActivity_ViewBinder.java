/*
 * Gives ButterKnife the binding for StopwatchActivity by constructing
 * StopwatchActivity_ViewBinding, which finds the views and attaches both button listeners.
 */
package com.garlera.android.kartingtools.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StopwatchActivity_ViewBinder implements ViewBinder<StopwatchActivity> {
  @Override
  public Unbinder bind(Finder finder, StopwatchActivity target, Object source) {
    return new StopwatchActivity_ViewBinding<>(target, finder, source);
  }
}
