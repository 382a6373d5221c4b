/*
 * Handles each bind request for a MaxSpeedActivity by creating a MaxSpeedActivity_ViewBinding,
 * which the caller keeps as its Unbinder.
 */
package com.garlera.android.kartingtools.mvp.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MaxSpeedActivity_ViewBinder implements ViewBinder<MaxSpeedActivity> {
  @Override public Unbinder bind(Finder finder, MaxSpeedActivity target, Object source) {
    return new MaxSpeedActivity_ViewBinding<>(target, finder, source);
  }
}
