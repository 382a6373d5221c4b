/*
 * Checks fuel and oil mix validation through a View that records each callback: the mix value is
 * checked first and its error ends the run, otherwise the fuel quantity is checked. Neither test
 * reaches a result.
 */
package com.garlera.android.kartingtools.mvp.presenter;

import static org.junit.Assert.assertEquals;

import com.garlera.android.kartingtools.mvp.validation.exception.ValidationException;
import com.garlera.android.kartingtools.mvp.viewpresenter.FuelOilMixVP;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Arguments in the order the screen passes them: percentage or ratio, litres of fuel, isRatio. */
public class FuelOilMixPresenterTest {

    /**
     * Callbacks in the order received, as field name plus Errors.describe text, or "result".
     */
    private final List<String> calls = new ArrayList<>();
    private final FuelOilMixPresenter presenter = new FuelOilMixPresenter(new FuelOilMixVP.View() {
        public void setPercentageOrRatioError(ValidationException e) { calls.add("mix " + Errors.describe(e)); }
        public void setFuelQuantityError(ValidationException e) { calls.add("fuel " + Errors.describe(e)); }
        public void setOilQuantityResult(double ml) { calls.add("result"); }
    });

    @Test
    public void mixErrorStopsBeforeFuel() {
        presenter.computeOilQuantity(null, null, false);
        assertEquals(Arrays.asList("mix empty"), calls);
    }

    @Test
    public void rangesAre1To100And1To50() {
        // 100.5 as a ratio exceeds 100, so only the mix error appears; then 4.0 as a percentage
        // passes and 50.5 litres exceeds 50.
        presenter.computeOilQuantity(100.5, 5.0, true);
        presenter.computeOilQuantity(4.0, 50.5, false);
        assertEquals(Arrays.asList("mix 1..100", "mix ok", "fuel 1..50"), calls);
    }
}
