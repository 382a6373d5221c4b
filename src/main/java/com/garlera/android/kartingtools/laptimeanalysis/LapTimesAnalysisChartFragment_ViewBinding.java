/*
 * Binds the chart fragment's line chart. The constructor finds the view in the source and assigns
 * it to the target, and unbind nulls that field and the target reference, so unbinding twice
 * throws.
 */
package com.garlera.android.kartingtools.laptimeanalysis;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garlera.android.kartingtools.activity.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Assigns the chart from the source and clears it on unbind.
 */
public class LapTimesAnalysisChartFragment_ViewBinding<T extends LapTimesAnalysisChartFragment> implements Unbinder {
  protected T target;

  public LapTimesAnalysisChartFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Fails when the source holds no view with this id or the view is not a LineChart.
    target.chart = finder.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chart = null;

    this.target = null;
  }
}
