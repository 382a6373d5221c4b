package com.garlera.android.kartingtools.activity;

import android.os.Bundle;
import android.view.WindowManager;

import com.garlera.android.kartingtools.stopwatch.StopwatchManager;
import com.garlera.android.kartingtools.stopwatch.StopwatchVibrator;

import java.util.ArrayList;
import java.util.List;

/**
 * Stopwatch screens keep the display awake and hold their managers in index order, first manager
 * at index 0.
 */
public abstract class AbstractStopwatchActivity extends AbstractSubActivity {

    protected List<StopwatchManager> stopwatchManagers = new ArrayList<>();
    protected StopwatchVibrator stopwatchVibrator;

    /**
     * Return the first stopwatch manager
     *
     * @return the stopwatch manager
     */
    public StopwatchManager getFirstStopwatchManager() {
        // Throws if no manager has been added yet, so call it only after the subclass fills the
        // list in onCreate.
        return stopwatchManagers.get(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Prevent screen from dimming when this is the current activity
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        stopwatchVibrator = new StopwatchVibrator(this);
    }

}
