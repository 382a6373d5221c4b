/*
 * Creates the binding for a KTImportActivity and returns it as the Unbinder that later clears the
 * bound views.
 */
package com.garlera.android.kartingtools.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KTImportActivity_ViewBinder implements ViewBinder<KTImportActivity> {
  @Override
  public Unbinder bind(Finder finder, KTImportActivity target, Object source) {
    return new KTImportActivity_ViewBinding<>(target, finder, source);
  }
}
