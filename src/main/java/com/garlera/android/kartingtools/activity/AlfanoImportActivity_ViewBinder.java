/*
 * Butter Knife view binder that hands an AlfanoImportActivity to a new
 * AlfanoImportActivity_ViewBinding, which does the view lookups and returns the Unbinder.
 */
package com.garlera.android.kartingtools.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlfanoImportActivity_ViewBinder implements ViewBinder<AlfanoImportActivity> {
  @Override public Unbinder bind(Finder finder, AlfanoImportActivity target, Object source) {
    return new AlfanoImportActivity_ViewBinding<>(target, finder, source);
  }
}
