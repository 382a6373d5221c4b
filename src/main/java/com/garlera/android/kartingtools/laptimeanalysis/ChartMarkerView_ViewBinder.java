/*
 * Butter Knife binder that builds a ChartMarkerView_ViewBinding for the target and view source,
 * and returns it as the Unbinder.
 */
package com.garlera.android.kartingtools.laptimeanalysis;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChartMarkerView_ViewBinder implements ViewBinder<ChartMarkerView> {
  @Override
  public Unbinder bind(Finder finder, ChartMarkerView target, Object source) {
    return new ChartMarkerView_ViewBinding<>(target, finder, source);
  }
}
