/*
 * The factory ButterKnife.bind uses for SetupsIntro5Fragment: each call returns a new binding that
 * has already wired both clicks.
 */
package com.garlera.android.kartingtools.intro;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetupsIntro5Fragment_ViewBinder implements ViewBinder<SetupsIntro5Fragment> {

    @Override
    public Unbinder bind(Finder finder, SetupsIntro5Fragment target, Object source) {
        return new SetupsIntro5Fragment_ViewBinding<>(target, finder, source);
    }
}
