/*
 * Checks a track length and a lap time, converts them to kilometres and hours, and passes the
 * average speed in km/h to the view. Each field's error is set or cleared on the view in turn, and
 * the first failing field ends the call with no result.
 */
package com.garlera.android.kartingtools.mvp.presenter;

import com.garlera.android.kartingtools.mvp.validation.exception.ValidationException;
import com.garlera.android.kartingtools.mvp.validation.validator.impldouble.DoubleNotEmptyValidator;
import com.garlera.android.kartingtools.mvp.validation.validator.impldouble.DoubleRangeValidator;
import com.garlera.android.kartingtools.mvp.validation.validator.implint.IntNotEmptyValidator;
import com.garlera.android.kartingtools.mvp.validation.validator.implint.IntRangeValidator;
import com.garlera.android.kartingtools.mvp.viewpresenter.AverageSpeedVP;

public class AverageSpeedPresenter implements AverageSpeedVP.Presenter {

    private AverageSpeedVP.View view;

    public AverageSpeedPresenter(AverageSpeedVP.View view) {
        this.view = view;
    }

    @Override
    public void computeAverageSpeed(Integer trackLength, Double lapTime) {


        // check trackLength field

        try {
            // Not-empty runs before range, so a missing value reports the empty error rather than
            // a range error.
            new IntNotEmptyValidator().validate(trackLength);
            new IntRangeValidator(200, 10000).validate(trackLength);
            view.setTrackLengthError(null);
        } catch (ValidationException e) {
            view.setTrackLengthError(e);
            // Returning here leaves the lap time unchecked, so its error on the view keeps
            // whatever state it had before.
            return;
        }

        // check lapTime field

        try {
            new DoubleNotEmptyValidator().validate(lapTime);
            new DoubleRangeValidator(10, 300).validate(lapTime);
            view.setLapTimeError(null);
        } catch (ValidationException e) {
            view.setLapTimeError(e);
            return;
        }

        // compute average speed

        double trackLengthKm = trackLength / 1000.0;
        // Example: 1000 and 60 give 1.0 km over 0.01667 h, so 60 km/h reaches the view.
        double lapTimeHours = lapTime / 3600.0;

        view.setAverageSpeedResultInKmh(trackLengthKm / lapTimeHours);
    }
}
