/*
 * ButterKnife's entry point for GearRatioActivity: bind hands off to the matching ViewBinding,
 * which looks up the screen's views.
 */
package com.garlera.android.kartingtools.mvp.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GearRatioActivity_ViewBinder implements ViewBinder<GearRatioActivity> {

    @Override
    public Unbinder bind(Finder finder, GearRatioActivity activity, Object source) {
        return new GearRatioActivity_ViewBinding<>(activity, finder, source);
    }
}
