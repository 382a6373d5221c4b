/*
 * Creates the binding that links a SetupsActivity's add button to its add method, and returns it
 * as the Unbinder.
 */
package com.garlera.android.kartingtools.activity.setups;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetupsActivity_ViewBinder implements ViewBinder<SetupsActivity> {
  @Override public Unbinder bind(Finder finder, SetupsActivity target, Object source) {
    return new SetupsActivity_ViewBinding<>(target, finder, source);
  }
}
