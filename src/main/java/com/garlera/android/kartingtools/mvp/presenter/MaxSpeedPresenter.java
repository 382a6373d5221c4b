/*
 * Checks engine speed, both sprocket tooth counts and the wheel diameter, then computes top speed
 * in km/h from the wheel circumference and the gearing, and passes it to the view. Fields are
 * checked in order, each one's error is set or cleared on the view, and the first failure returns
 * before later fields are checked or any result is set.
 */
package com.garlera.android.kartingtools.mvp.presenter;

import com.garlera.android.kartingtools.mvp.validation.exception.ValidationException;
import com.garlera.android.kartingtools.mvp.validation.validator.impldouble.DoubleNotEmptyValidator;
import com.garlera.android.kartingtools.mvp.validation.validator.impldouble.DoubleRangeValidator;
import com.garlera.android.kartingtools.mvp.validation.validator.implint.IntNotEmptyValidator;
import com.garlera.android.kartingtools.mvp.validation.validator.implint.IntRangeValidator;
import com.garlera.android.kartingtools.mvp.viewpresenter.MaxSpeedVP;

public class MaxSpeedPresenter implements MaxSpeedVP.Presenter {

    private MaxSpeedVP.View view;

    public MaxSpeedPresenter(MaxSpeedVP.View view) {
        this.view = view;
    }

    @Override
    public void computeMaxSpeed(Integer maxEngineRPM, Integer frontSprocketTeethCount, Integer sprocketTeethCount, Double wheelDiameterCm) {


        // check maxEngineRPM field

        try {
            new IntNotEmptyValidator().validate(maxEngineRPM);
            new IntRangeValidator(5000, 20000).validate(maxEngineRPM);
            view.setMaxEngineRPMError(null);
        } catch (ValidationException e) {
            view.setMaxEngineRPMError(e);
            return;
        }

        // check frontSprocketTeethCount field

        try {
            new IntNotEmptyValidator().validate(frontSprocketTeethCount);
            // The front count accepts 9 to 25 here, narrower than the 9 to 32 that
            // GearRatioPresenter allows.
            new IntRangeValidator(9, 25).validate(frontSprocketTeethCount);
            view.setFrontSprocketTeethCountIntError(null);
        } catch (ValidationException e) {
            view.setFrontSprocketTeethCountIntError(e);
            return;
        }

        // check sprocketTeethCount field

        try {
            new IntNotEmptyValidator().validate(sprocketTeethCount);
            new IntRangeValidator(20, 100).validate(sprocketTeethCount);
            view.setSprocketTeethCountIntError(null);
        } catch (ValidationException e) {
            view.setSprocketTeethCountIntError(e);
            return;
        }

        // check wheelDiameterCm field

        try {
            new DoubleNotEmptyValidator().validate(wheelDiameterCm);
            new DoubleRangeValidator(1, 50).validate(wheelDiameterCm);
            view.setWheelDiameterCmError(null);
        } catch (ValidationException e) {
            view.setWheelDiameterCmError(e);
            return;
        }

        // compute max speed

        Double nbrDentPal = frontSprocketTeethCount.doubleValue();
        Double nbrDentRou = sprocketTeethCount.doubleValue();
        // RPM times 60 gives revolutions per hour, and centimetres times 0.00001 give kilometres,
        // so the product below comes out in km/h.
        Double engineRevolutionsPerHour = maxEngineRPM.intValue() * 60.0;
        Double wheelDiameterKm = wheelDiameterCm * 0.00001;

        // Counts one wheel circumference (π × diameter) per engine revolution, and the front/rear
        // teeth factor then scales it down to wheel speed. Example: 15000 rpm, 28 cm, 10 and 80
        // teeth give 900000 × 0.00028 × π = 791.7, then × 10/80 = 98.96 km/h.
        double directDriveSpeedKmh = engineRevolutionsPerHour * wheelDiameterKm * Math.PI;
        view.setMaxSpeedResultInKmh(nbrDentPal / nbrDentRou * directDriveSpeedKmh);
    }
}
