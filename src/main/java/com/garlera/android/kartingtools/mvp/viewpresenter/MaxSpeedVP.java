/*
 * Defines the contract for the max-speed screen: the presenter takes engine RPM, two sprocket
 * tooth counts and a wheel diameter in cm, and the view gets an error setter per input or a km/h
 * result.
 */
package com.garlera.android.kartingtools.mvp.viewpresenter;

import com.garlera.android.kartingtools.mvp.validation.exception.ValidationException;

public interface MaxSpeedVP {
    interface View {
        void setMaxEngineRPMError(ValidationException error);
        void setSprocketTeethCountIntError(ValidationException error);
        void setFrontSprocketTeethCountIntError(ValidationException error);
        void setWheelDiameterCmError(ValidationException error);
        void setMaxSpeedResultInKmh(double maxSpeedResultInKmh);
    }

    interface Presenter {
        void computeMaxSpeed(Integer maxEngineRPM, Integer frontSprocketTeethCount, Integer sprocketTeethCount, Double wheelDiameterCm);
    }
}
