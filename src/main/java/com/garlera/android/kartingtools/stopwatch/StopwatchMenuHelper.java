/*
 * Builds the stopwatch screen's toolbar menu and handles its items for a list of StopwatchManager
 * instances. Chart and share appear only when at least one stopwatch has a lap; the info item
 * depends on a flag. Selecting chart packs every stopwatch with laps into DriverSessions and opens
 * LapTimesAnalysisActivity, share hands the list to StopwatchSharer, and info shows a dialog whose
 * text depends on standard or advanced mode.
 */
package com.garlera.android.kartingtools.stopwatch;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;

import com.garlera.android.kartingtools.activity.AbstractStopwatchActivity;
import com.garlera.android.kartingtools.activity.LapTimesAnalysisActivity;
import com.garlera.android.kartingtools.activity.R;

import java.util.List;

public class StopwatchMenuHelper {

    /** Menu action ids for stopwatch */
    private static final int INFO_MENU_ID = 46;
    private static final int LAP_TIME_ANALYSIS_CHART_MENU_ID = 44;
    private static final int SHARE_MENU_ID = 45;

    /**
     * True as soon as one stopwatch has a lap; false for an empty list.
     */
    private boolean hasLaps(List<StopwatchManager> stopwatchs) {
        for (StopwatchManager stopwatch : stopwatchs) {
            if (!stopwatch.getLaps().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Can be called after each lap change: the items are first removed by the no-group id, which
     * every item added here uses, so repeated calls do not stack duplicates.
     */
    public void createOrUpdateMenu(Menu menu, Context context, List<StopwatchManager> stopwatchs, boolean addChart, boolean addInfo) {
        // Clean the whole menu
        menu.removeGroup(Menu.NONE);

        // Chart and Share only available if there is laps
        if (hasLaps(stopwatchs)) {
            if (addChart) {
                MenuItem menuChart = menu.addSubMenu(Menu.NONE, LAP_TIME_ANALYSIS_CHART_MENU_ID, Menu.NONE, context.getString(R.string.stopwatch_chart)).getItem();
                menuChart.setIcon(R.drawable.ic_toolbar_chart);
                MenuItemCompat.setShowAsAction(menuChart, MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
            MenuItem menuShare = menu.addSubMenu(Menu.NONE, SHARE_MENU_ID, Menu.NONE, context.getString(R.string.stopwatch_share)).getItem();
            menuShare.setIcon(R.drawable.ic_toolbar_share);
            MenuItemCompat.setShowAsAction(menuShare, MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        if (addInfo) {
            MenuItem menuInfo = menu.addSubMenu(Menu.NONE, INFO_MENU_ID, Menu.NONE, context.getString(R.string.all_info)).getItem();
            menuInfo.setIcon(R.drawable.ic_toolbar_information);
            MenuItemCompat.setShowAsAction(menuInfo, MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }


    public void onOptionsItemSelected(MenuItem menuItem, AbstractStopwatchActivity abstractStopwatchActivity,
                                      List<StopwatchManager> stopwatchs, boolean multiStopwatch) {
        // The ids are this class's own constants, so items from other sources fall through with no
        // action.
        int id = menuItem.getItemId();
        if (id == LAP_TIME_ANALYSIS_CHART_MENU_ID) {
            DriverSessions driverSessions = new DriverSessions();
            for (StopwatchManager stopwatchManager : stopwatchs) {
                List<Lap> laps = stopwatchManager.getLaps();
                // Stopwatches without laps are left out, so the analysis receives only drivers
                // with data.
                if (!laps.isEmpty()) {
                    driverSessions.addDriverSession(stopwatchManager.getDriverName(), laps);
                }
            }
            Intent i = new Intent(abstractStopwatchActivity, LapTimesAnalysisActivity.class);
            // DriverSessions is Serializable, which lets it travel as this extra.
            i.putExtra("drivers_laps", driverSessions);
            abstractStopwatchActivity.startActivity(i);
        } else if (id == SHARE_MENU_ID) {
            new StopwatchSharer().send(abstractStopwatchActivity, stopwatchs);
        } else if (id == INFO_MENU_ID) {
            new AlertDialog.Builder(abstractStopwatchActivity).setMessage(abstractStopwatchActivity.getString(multiStopwatch ?
                    R.string.stopwatch_info_advanced : R.string.stopwatch_info_standard))
                    .setPositiveButton(abstractStopwatchActivity.getString(R.string.all_ok), new DialogInterface.OnClickListener() {
                        // Empty listener: pressing OK only closes the dialog.
                        @Override
                        public void onClick(DialogInterface dialog, int buttonId) {
                        }
                    })
                    .show();
        }
    }
}
