/*
 * Checks a percentage-or-ratio value and a fuel quantity, then computes the oil quantity for the
 * mix and passes it to the view. Fields are checked in order, each error is set or cleared on the
 * view, and the first failure ends the call with no result.
 */
package com.garlera.android.kartingtools.mvp.presenter;

import com.garlera.android.kartingtools.mvp.validation.exception.ValidationException;
import com.garlera.android.kartingtools.mvp.validation.validator.impldouble.DoubleNotEmptyValidator;
import com.garlera.android.kartingtools.mvp.validation.validator.impldouble.DoubleRangeValidator;
import com.garlera.android.kartingtools.mvp.viewpresenter.FuelOilMixVP;

public class FuelOilMixPresenter implements FuelOilMixVP.Presenter {

    private FuelOilMixVP.View view;

    public FuelOilMixPresenter(FuelOilMixVP.View view) {
        this.view = view;
    }

    @Override
    public void computeOilQuantity(Double percentageOrRatio, Double fuelQuantity, boolean isRatio) {

        // check percentageOrRatio field

        try {
            new DoubleNotEmptyValidator().validate(percentageOrRatio);
            // The same 1 to 100 range applies whether the value is read as a percentage or as a
            // ratio.
            new DoubleRangeValidator(1, 100).validate(percentageOrRatio);
            view.setPercentageOrRatioError(null);
        } catch (ValidationException e) {
            view.setPercentageOrRatioError(e);
            return;
        }

        // check fuelQuantity field

        try {
            new DoubleNotEmptyValidator().validate(fuelQuantity);
            new DoubleRangeValidator(1, 50).validate(fuelQuantity);
            view.setFuelQuantityError(null);
        } catch (ValidationException e) {
            view.setFuelQuantityError(e);
            return;
        }

        // compute oil quantity

        Double fuelQuantityMl = fuelQuantity * 1000.0;

        double oilQuantity;

        // Percentage mode takes that fraction of the scaled fuel, so 5 and 4 give 5000 × 0.04 =
        // 200; ratio mode divides instead, so 5 and 50 give 5000 / 50 = 100.
        if (!isRatio) {
            double percentage = percentageOrRatio / 100.0;
            oilQuantity = fuelQuantityMl * percentage;
        } else {
            oilQuantity = fuelQuantityMl / percentageOrRatio;
        }

        view.setOilQuantityResult(oilQuantity);

    }

}
