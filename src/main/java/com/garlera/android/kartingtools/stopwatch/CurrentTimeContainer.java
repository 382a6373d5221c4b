package com.garlera.android.kartingtools.stopwatch;

/**
 * Object used to hold the current time of the stopwatches.
 */
public class CurrentTimeContainer {

    /**
     * Written by the timer thread and read on the UI thread after the handler message, so holds
     * the latest elapsedRealtime sample only.
     */
    private long currentTimeInMilis;

    public long getCurrentTimeInMilis() {
        return currentTimeInMilis;
    }

    public void setCurrentTimeInMilis(long currentTimeInMilis) {
        this.currentTimeInMilis = currentTimeInMilis;
    }
}
