/*
 * Builds a JettingFeedback record from the weather, the gear ratio, the suggested jetting and the
 * user's verdict, then saves it to the Kinvey JettingFeedback collection and reports the result
 * with a toast. The Context passed to the constructor is used for the device ID lookup, the DAO
 * build and the toast strings. sendJettingFeedback fills the record in one pass. Weather and
 * suggestion values are copied, while user corrections and their differences are added only when
 * the suggestion was judged wrong. The save uses a DAO built without offline support, so the
 * outcome is known only through the callback.
 */
package com.garlera.android.kartingtools.jetting.feedback;

import android.content.Context;
import android.provider.Settings;
import android.widget.Toast;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.jetting.jetting.RotaxMaxOfficialChartJetting;
import com.garlera.android.kartingtools.jetting.rotaxmaxsuggestedjetting.SuggestedJettingModel;
import com.garlera.android.kartingtools.jetting.weather.WeatherModel;
import com.garlera.android.kartingtools.util.KinveyDaoBuilder;
import com.kinvey.java.core.KinveyClientCallback;

import java.util.Date;

import timber.log.Timber;

/**
 * Used to send jetting feedback using the Kinvey API
 */
public class JettingFeedbackSender {

    /**
     * The context in which the Jetting activity is run
     */
    private Context context;

    /**
     * Default constructor of the jetting feedback sender
     */
    public JettingFeedbackSender(final Context context) {
        this.context = context;
    }

    /**
     * Sends the jetting feedback to Kinvey.
     */
    public void sendJettingFeedback(
            final String engine,
            final String jettingVersion,
            final WeatherModel weatherModel,
            final Double gearRatio,
            final SuggestedJettingModel suggestedJettingModel,
            final boolean isSuggestionCorrect,
            final Integer userMainJet,
            final Integer userNeedlePosition,
            final String userGpsPosition) {

        // a suggested needle position of 0 is stored as -1
        if (suggestedJettingModel.getSuggestedNeedlePosition() == 0) {
            // This changes the caller's model, not a copy, so the difference computed later uses
            // -1. Example: a suggested needle of 0 with a user needle of 2 gives a stored
            // difference of 2 - (-1) = 3.
            suggestedJettingModel.setSuggestedNeedlePosition(-1);
        }

        // construct kinvey object used to save the jetting feedback
        final JettingFeedback feedback = new JettingFeedback();

        // The time of sending is converted to a Kinvey date string by the setter.
        feedback.setDateTime(new Date());

        feedback.setEngine(engine);

        feedback.setJettingVersion(jettingVersion);

        feedback.setTemperatureInCelcius(weatherModel.getTemperatureInCelcius());
        feedback.setAbsolutePressureInMb(weatherModel.getAbsolutePressureInMb());
        feedback.setRelativeHumidity(weatherModel.getRelativeHumidityInPercents());

        feedback.setGearRatio(gearRatio);

        feedback.setSuggestedMainJet(suggestedJettingModel.getSuggestedMainJet());
        feedback.setSuggestedNeedlePosition(suggestedJettingModel.getSuggestedNeedlePosition());
        feedback.setSuggestedSparkPlug(suggestedJettingModel.getSuggestedSparkPlug());

        feedback.setIsSuggestionCorrect(isSuggestionCorrect);

        // When the suggestion is judged wrong, userMainJet and userNeedlePosition must be
        // non-null, because the subtractions unbox them. Example: a user jet of 152 against a
        // suggested 148 stores a difference of 4.
        if (!isSuggestionCorrect) {
            feedback.setUserMainJet(userMainJet);
            feedback.setUserMainJetDifference(userMainJet - suggestedJettingModel.getSuggestedMainJet());

            feedback.setUserNeedlePosition(userNeedlePosition);
            feedback.setUserNeedleDifference(userNeedlePosition - suggestedJettingModel.getSuggestedNeedlePosition());
        }

        // The official chart value depends on temperature and pressure only, and humidity is
        // ignored.
        feedback.setOfficialChartMainJet(RotaxMaxOfficialChartJetting.computeOfficialChartMainJet(
                weatherModel.getTemperatureInCelcius(),
                weatherModel.getAbsolutePressureInMb()));

        // add the unique device ID
        final String android_id = Settings.Secure.getString(this.context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // ANDROID_ID from Settings.Secure serves as the per-device identifier.
        feedback.setUniqueUserId(android_id);

        // add the GPS position
        feedback.setUserGpsPosition(userGpsPosition);

        // save the feedback into the online collection
        new KinveyDaoBuilder<JettingFeedback>()
                .buildDaoWithoutOffline(JettingFeedback.class, JettingFeedback.COLLECTION_NAME, context)
                .save(feedback, new KinveyClientCallback<JettingFeedback>() {
            // Both callbacks build the toast from the sender's stored context.
            @Override
            public void onFailure(final Throwable e) {
                // Timber.e is called with the throwable so that the stack trace is kept.
                Timber.e(e, "Error while sending the jetting feedback");

                Toast.makeText(
                        JettingFeedbackSender.this.context,
                        JettingFeedbackSender.this.context.getString(R.string.jetting_feedback_failed),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(final JettingFeedback result) {
                Toast.makeText(
                        JettingFeedbackSender.this.context,
                        JettingFeedbackSender.this.context.getString(R.string.jetting_feedback_sent),
                        Toast.LENGTH_LONG).show();
            }
        });
    }
}
