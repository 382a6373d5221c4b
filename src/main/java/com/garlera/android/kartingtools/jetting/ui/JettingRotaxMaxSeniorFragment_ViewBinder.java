/*
 * Creates the binding object that fills the fragment's text views and click handlers, and returns
 * it as the Unbinder for later cleanup.
 */
package com.garlera.android.kartingtools.jetting.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class JettingRotaxMaxSeniorFragment_ViewBinder implements ViewBinder<JettingRotaxMaxSeniorFragment> {
  @Override
  public Unbinder bind(Finder finder, JettingRotaxMaxSeniorFragment target, Object source) {
    return new JettingRotaxMaxSeniorFragment_ViewBinding<>(target, finder, source);
  }
}
