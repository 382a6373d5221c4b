package com.garlera.android.kartingtools.intro;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding that ButterKnife.bind uses for this fragment. Its lifetime is that of the
 * returned Unbinder.
 */
public final class RotaxMaxMiniJettingIntro5Fragment_ViewBinder implements ViewBinder<RotaxMaxMiniJettingIntro5Fragment> {

    @Override
    public Unbinder bind(Finder finder, RotaxMaxMiniJettingIntro5Fragment target, Object source) {
        return new RotaxMaxMiniJettingIntro5Fragment_ViewBinding<>(target, finder, source);
    }
}
