/*
 * ButterKnife's entry point for AverageSpeedActivity: bind hands off to the matching ViewBinding,
 * whose constructor looks up the views and whose unbind clears them.
 */
package com.garlera.android.kartingtools.mvp.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AverageSpeedActivity_ViewBinder implements ViewBinder<AverageSpeedActivity> {

    @Override
    public Unbinder bind(Finder finder, AverageSpeedActivity activity, Object source) {
        return new AverageSpeedActivity_ViewBinding<>(activity, finder, source);
    }
}
