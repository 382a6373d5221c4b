/*
 * bind creates a JettingRotaxMaxJuniorFragment_ViewBinding for the target fragment, finder and
 * source, and returns it as the Unbinder.
 */
package com.garlera.android.kartingtools.jetting.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class JettingRotaxMaxJuniorFragment_ViewBinder implements ViewBinder<JettingRotaxMaxJuniorFragment> {
  @Override public Unbinder bind(Finder finder, JettingRotaxMaxJuniorFragment target, Object source) {
    return new JettingRotaxMaxJuniorFragment_ViewBinding<>(target, finder, source);
  }
}
