/*
 * Creates the LoginActivity binding, which wires its fields and click handlers, and returns it as
 * the Unbinder that releases them.
 */
package com.garlera.android.kartingtools.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginActivity_ViewBinder implements ViewBinder<LoginActivity> {
  @Override
  public Unbinder bind(Finder finder, LoginActivity target, Object source) {
    return new LoginActivity_ViewBinding<>(target, finder, source);
  }
}
