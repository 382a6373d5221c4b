/*
 * Checks the order and stopping point of average speed validation through a View that records each
 * callback. Track length is checked first and its error ends the run; otherwise the lap time is
 * checked, and no input here reaches a result.
 */
package com.garlera.android.kartingtools.mvp.presenter;

import static org.junit.Assert.assertEquals;

import com.garlera.android.kartingtools.mvp.validation.exception.ValidationException;
import com.garlera.android.kartingtools.mvp.viewpresenter.AverageSpeedVP;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class AverageSpeedPresenterTest {

    /**
     * Callbacks in the order received, as field name plus Errors.describe text, or "result".
     */
    private final List<String> calls = new ArrayList<>();
    private final AverageSpeedPresenter presenter = new AverageSpeedPresenter(new AverageSpeedVP.View() {
        public void setTrackLengthError(ValidationException e) { calls.add("track " + Errors.describe(e)); }
        public void setLapTimeError(ValidationException e) { calls.add("lap " + Errors.describe(e)); }
        public void setAverageSpeedResultInKmh(double kmh) { calls.add("result"); }
    });

    @Test
    public void trackLengthErrorStopsBeforeLapTime() {
        // Both inputs are null, yet only the track error appears.
        presenter.computeAverageSpeed(null, null);
        assertEquals(Arrays.asList("track empty"), calls);
    }

    @Test
    public void lapTimeEmptyOrOutside10To300GivesNoResult() {
        presenter.computeAverageSpeed(1000, null);
        // 9.9 is just below the inclusive lower bound 10, giving a range error after the track is
        // reported ok.
        presenter.computeAverageSpeed(1000, 9.9);
        assertEquals(Arrays.asList("track ok", "lap empty", "track ok", "lap 10..300"), calls);
    }
}
