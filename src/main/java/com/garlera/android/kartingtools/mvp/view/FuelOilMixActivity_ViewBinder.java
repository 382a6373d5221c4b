/*
 * ButterKnife's entry point for FuelOilMixActivity: bind hands off to the matching ViewBinding,
 * which performs the view lookups and later clears them.
 */
package com.garlera.android.kartingtools.mvp.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FuelOilMixActivity_ViewBinder implements ViewBinder<FuelOilMixActivity> {

    @Override
    public Unbinder bind(Finder finder, FuelOilMixActivity activity, Object source) {
        return new FuelOilMixActivity_ViewBinding<>(activity, finder, source);
    }
}
