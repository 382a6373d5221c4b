/*
 * Checks max speed validation through a View that records each callback, with the arguments rpm,
 * front teeth, rear teeth and wheel diameter in cm. Here all four fields are reported in that
 * order, each with "ok" or its error, and an empty wheel diameter means no result is set.
 */
package com.garlera.android.kartingtools.mvp.presenter;

import static org.junit.Assert.assertEquals;

import com.garlera.android.kartingtools.mvp.validation.exception.ValidationException;
import com.garlera.android.kartingtools.mvp.viewpresenter.MaxSpeedVP;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Arguments in the order the screen passes them: rpm, front teeth, rear teeth, wheel cm. */
public class MaxSpeedPresenterTest {

    /**
     * Callbacks in the order received, as field name plus Errors.describe text, or "result".
     */
    private final List<String> calls = new ArrayList<>();
    private final MaxSpeedPresenter presenter = new MaxSpeedPresenter(new MaxSpeedVP.View() {
        public void setMaxEngineRPMError(ValidationException e) { calls.add("rpm " + Errors.describe(e)); }
        public void setFrontSprocketTeethCountIntError(ValidationException e) { calls.add("front " + Errors.describe(e)); }
        public void setSprocketTeethCountIntError(ValidationException e) { calls.add("rear " + Errors.describe(e)); }
        public void setWheelDiameterCmError(ValidationException e) { calls.add("wheel " + Errors.describe(e)); }
        public void setMaxSpeedResultInKmh(double kmh) { calls.add("result"); }
    });

    @Test
    public void emptyFieldGivesEmptyErrorAndNoResult() {
        // Only the wheel diameter is null; the three filled values are each reported ok before the
        // empty error, and no result follows.
        presenter.computeMaxSpeed(14000, 11, 80, null);
        assertEquals(Arrays.asList("rpm ok", "front ok", "rear ok", "wheel empty"), calls);
    }
}
