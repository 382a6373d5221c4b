/*
 * Butter Knife binder that builds a LapTimesAnalysisDetailFragment_ViewBinding for the fragment
 * and its view source, and returns it as the Unbinder.
 */
package com.garlera.android.kartingtools.laptimeanalysis;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LapTimesAnalysisDetailFragment_ViewBinder implements ViewBinder<LapTimesAnalysisDetailFragment> {
  @Override
  public Unbinder bind(Finder finder, LapTimesAnalysisDetailFragment target, Object source) {
    return new LapTimesAnalysisDetailFragment_ViewBinding<>(target, finder, source);
  }
}
