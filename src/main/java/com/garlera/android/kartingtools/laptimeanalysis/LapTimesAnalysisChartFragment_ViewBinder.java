/*
 * Butter Knife binder that builds a LapTimesAnalysisChartFragment_ViewBinding for the fragment and
 * its view source, and returns it as the Unbinder.
 */
package com.garlera.android.kartingtools.laptimeanalysis;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LapTimesAnalysisChartFragment_ViewBinder implements ViewBinder<LapTimesAnalysisChartFragment> {
  @Override
  public Unbinder bind(Finder finder, LapTimesAnalysisChartFragment target, Object source) {
    return new LapTimesAnalysisChartFragment_ViewBinding<>(target, finder, source);
  }
}
