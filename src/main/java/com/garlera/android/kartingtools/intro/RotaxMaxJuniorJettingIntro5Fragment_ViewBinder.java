/*
 * Creates the view binding for the last junior jetting intro page when ButterKnife binds the
 * fragment, passing the target, finder and root view through unchanged.
 */
package com.garlera.android.kartingtools.intro;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RotaxMaxJuniorJettingIntro5Fragment_ViewBinder implements ViewBinder<RotaxMaxJuniorJettingIntro5Fragment> {
  @Override
  public Unbinder bind(Finder finder, RotaxMaxJuniorJettingIntro5Fragment target, Object source) {
    return new RotaxMaxJuniorJettingIntro5Fragment_ViewBinding<>(target, finder, source);
  }
}
