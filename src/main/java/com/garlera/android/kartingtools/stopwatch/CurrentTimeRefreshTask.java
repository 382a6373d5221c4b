/*
 * Timer job that stores the clock time since boot in a shared CurrentTimeContainer, then sends an
 * empty message so the Handler's thread can redraw from that value.
 */
package com.garlera.android.kartingtools.stopwatch;

import android.os.Handler;
import android.os.SystemClock;

import java.util.TimerTask;

import timber.log.Timber;

public class CurrentTimeRefreshTask extends TimerTask {

    private CurrentTimeContainer currentTimeContainer;
    private Handler stopwatchHandler;

    public CurrentTimeRefreshTask(CurrentTimeContainer currentTimeContainer, Handler stopwatchHandler) {
        this.currentTimeContainer = currentTimeContainer;
        this.stopwatchHandler = stopwatchHandler;
    }

    @Override
    public void run() {
        // An exception escaping run would end the Timer thread and stop every later refresh, so
        // failures are only logged.
        try {
            currentTimeContainer.setCurrentTimeInMilis(SystemClock.elapsedRealtime());
            stopwatchHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            Timber.e(e, "Error while updating current UI");
        }
    }
}
