/*
 * Shows lap-time analysis for the driver sessions passed in the launching intent: a chart fragment
 * plus a tabbed pager of detail pages. Selecting a pager page makes the chart highlight the same
 * index, so pager positions and chart highlight indices must line up.
 */
package com.garlera.android.kartingtools.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlera.android.kartingtools.laptimeanalysis.LapTimesAnalysisChartFragment;
import com.garlera.android.kartingtools.laptimeanalysis.LapTimesAnalysisDetailFragmentPagerAdapter;
import com.garlera.android.kartingtools.stopwatch.DriverSessions;

public class LapTimesAnalysisActivity extends AbstractSubActivity {

  @BindView(R.id.lapTimesAnalysisPager)
  ViewPager lapTimesAnalysisPager;
  @BindView(R.id.lapTimesAnalysisTabs)
  TabLayout tabs;

  @Override
  protected String getScreenName() {
    return getClass().getSimpleName();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.lap_times_analysis_activity);

    initToolbar();

    // Must follow setContentView, since the pager and tabs are looked up in the inflated layout.
    ButterKnife.bind(this);

    // Later code dereferences this without a null check, so the launcher must always supply a
    // DriverSessions under "drivers_laps".
    DriverSessions driverSessions = (DriverSessions) this.getIntent().getSerializableExtra("drivers_laps");

    // The chart starts with index 0 highlighted, matching the pager's first page.
    final LapTimesAnalysisChartFragment chartFragment = LapTimesAnalysisChartFragment.newInstance(driverSessions, 0);

    getSupportFragmentManager().beginTransaction()
        .replace(R.id.lapTimesAnalysisChartFragmentPlaceholder, chartFragment)
        .commit();

    final LapTimesAnalysisDetailFragmentPagerAdapter adapter = new LapTimesAnalysisDetailFragmentPagerAdapter(getSupportFragmentManager(), driverSessions);
    lapTimesAnalysisPager.setAdapter(adapter);

    tabs.setupWithViewPager(lapTimesAnalysisPager);

    // With one driver there is nothing to switch between, so the tab strip is hidden while the
    // pager still shows that single page.
    if (driverSessions.getDriverSessions().size() == 1) {
      tabs.setVisibility(View.GONE);
    }

    lapTimesAnalysisPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        chartFragment.highlight(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

  }
}
