/*
 * Butter Knife entry point that returns a new HomeActivity_ViewBinding for the given activity,
 * which performs the bindings and is used later to unbind.
 */
package com.garlera.android.kartingtools.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeActivity_ViewBinder implements ViewBinder<HomeActivity> {
  @Override public Unbinder bind(Finder finder, HomeActivity target, Object source) {
    return new HomeActivity_ViewBinding<>(target, finder, source);
  }
}
