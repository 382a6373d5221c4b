/*
 * The factory ButterKnife.bind uses for RotaxMaxSeniorJettingIntro5Fragment: each call builds a
 * new binding, which wires the clicks at once, and returns it as the Unbinder.
 */
package com.garlera.android.kartingtools.intro;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RotaxMaxSeniorJettingIntro5Fragment_ViewBinder implements ViewBinder<RotaxMaxSeniorJettingIntro5Fragment> {

    @Override
    public Unbinder bind(Finder finder, RotaxMaxSeniorJettingIntro5Fragment target, Object source) {
        return new RotaxMaxSeniorJettingIntro5Fragment_ViewBinding<>(target, finder, source);
    }
}
