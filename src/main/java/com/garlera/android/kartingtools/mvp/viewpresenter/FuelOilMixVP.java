package com.garlera.android.kartingtools.mvp.viewpresenter;

import com.garlera.android.kartingtools.mvp.validation.exception.ValidationException;

/**
 * View/presenter contract for the fuel and oil mix screen; the view shows either field errors or
 * the oil quantity.
 */
public interface FuelOilMixVP {
    interface View {
        void setFuelQuantityError(ValidationException error);
        void setPercentageOrRatioError(ValidationException error);
        void setOilQuantityResult(double newOilQuantityResult);
    }

    interface Presenter {
        /**
         * The first input holds either a percentage or a ratio, so it must be read together with
         * isRatio.
         */
        void computeOilQuantity(Double percentageOrRatio, Double fuelQuantity, boolean isRatio);
    }
}
