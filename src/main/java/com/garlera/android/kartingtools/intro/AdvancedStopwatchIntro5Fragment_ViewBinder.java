/*
 * Creates the view binding for the last advanced stopwatch intro page when ButterKnife binds the
 * fragment, passing the target, finder and root view through unchanged.
 */
package com.garlera.android.kartingtools.intro;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvancedStopwatchIntro5Fragment_ViewBinder implements ViewBinder<AdvancedStopwatchIntro5Fragment> {
  @Override public Unbinder bind(Finder finder, AdvancedStopwatchIntro5Fragment target, Object source) {
    return new AdvancedStopwatchIntro5Fragment_ViewBinding<>(target, finder, source);
  }
}
