/*
 * Defines the contract between the average-speed screen and its presenter: lap data comes in as
 * track length in metres and lap time in seconds, and the view gets per-field errors or a km/h
 * result.
 */
package com.garlera.android.kartingtools.mvp.viewpresenter;

import com.garlera.android.kartingtools.mvp.validation.exception.ValidationException;

public interface AverageSpeedVP {
    interface View {
        void setTrackLengthError(ValidationException error);
        void setLapTimeError(ValidationException error);
        void setAverageSpeedResultInKmh(double averageSpeedResultInKmh);
    }

    interface Presenter {
        void computeAverageSpeed(Integer trackLengthInMt, Double lapTimeInSeconds);
    }
}
