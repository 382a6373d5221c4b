/*
 * Creates the view binding for the last import intro page when ButterKnife binds the fragment,
 * passing the target, finder and root view through unchanged.
 */
package com.garlera.android.kartingtools.intro;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlfanoImportIntro5Fragment_ViewBinder implements ViewBinder<AlfanoImportIntro5Fragment> {
  @Override public Unbinder bind(Finder finder, AlfanoImportIntro5Fragment target, Object source) {
    return new AlfanoImportIntro5Fragment_ViewBinding<>(target, finder, source);
  }
}
