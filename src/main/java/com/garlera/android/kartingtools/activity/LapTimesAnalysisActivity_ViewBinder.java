/*
 * Creates the binding that fills a LapTimesAnalysisActivity's tab and pager fields and returns it
 * as the Unbinder that releases them.
 */
package com.garlera.android.kartingtools.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LapTimesAnalysisActivity_ViewBinder implements ViewBinder<LapTimesAnalysisActivity> {
  @Override
  public Unbinder bind(Finder finder, LapTimesAnalysisActivity target, Object source) {
    return new LapTimesAnalysisActivity_ViewBinding<>(target, finder, source);
  }
}
