/*
 * Pager adapter with one page per driver session. Each page is a LapTimesAnalysisDetailFragment
 * for that session, titled with the driver's name.
 */
package com.garlera.android.kartingtools.laptimeanalysis;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garlera.android.kartingtools.stopwatch.DriverSessions;

public class LapTimesAnalysisDetailFragmentPagerAdapter extends FragmentPagerAdapter {
    private DriverSessions driverSessions;

    public LapTimesAnalysisDetailFragmentPagerAdapter(FragmentManager fm, DriverSessions driverSessions) {
        super(fm);
        this.driverSessions = driverSessions;
    }

    @Override
    public int getCount() {
        // The page count follows the session list, so every position up to size - 1 is valid for
        // getItem and getPageTitle.
        return driverSessions.getDriverSessions().size();
    }

    @Override
    public Fragment getItem(int position) {
        // The entry is serialized into the fragment's arguments.
        return LapTimesAnalysisDetailFragment.newInstance(driverSessions.getDriverSessions().get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String driverName = driverSessions.getDriverSessions().get(position).getDriverName();
        // A null driver name becomes an empty title.
        return driverName != null ? driverName : "";
    }
}
