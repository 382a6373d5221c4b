/*
 * Creates the binding object that fills the fragment's views and click handlers, and returns it so
 * the caller can later unbind.
 */
package com.garlera.android.kartingtools.jetting.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class JettingRotaxMaxMiniFragment_ViewBinder implements ViewBinder<JettingRotaxMaxMiniFragment> {
  @Override
  public Unbinder bind(Finder finder, JettingRotaxMaxMiniFragment target, Object source) {
    return new JettingRotaxMaxMiniFragment_ViewBinding<>(target, finder, source);
  }
}
