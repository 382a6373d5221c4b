/*
 * Creates the JettingWeatherFragment_ViewBinding that wires a JettingWeatherFragment's views from
 * the given source.
 */
package com.garlera.android.kartingtools.jetting.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class JettingWeatherFragment_ViewBinder implements ViewBinder<JettingWeatherFragment> {
  @Override
  public Unbinder bind(Finder finder, JettingWeatherFragment target, Object source) {
    return new JettingWeatherFragment_ViewBinding<>(target, finder, source);
  }
}
