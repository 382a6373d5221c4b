/*
 * Finds the tab strip and view pager of the lap-time analysis layout by id and assigns them to the
 * activity's fields. Unbind nulls both and throws if called a second time, and binding fails if
 * either id is absent.
 */
package com.garlera.android.kartingtools.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class LapTimesAnalysisActivity_ViewBinding<T extends LapTimesAnalysisActivity> implements Unbinder {
  protected T target;

  public LapTimesAnalysisActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tabs = finder.findRequiredViewAsType(source, R.id.lapTimesAnalysisTabs, "field 'tabs'", TabLayout.class);
    target.lapTimesAnalysisPager = finder.findRequiredViewAsType(source, R.id.lapTimesAnalysisPager, "field 'lapTimesAnalysisPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabs = null;
    target.lapTimesAnalysisPager = null;

    this.target = null;
  }
}
