/*
 * Last step of the jetting feedback flow: shows the main jet and needle position to be reported
 * and, on the positive button, hands every collected value to JettingFeedbackSender. It is reached
 * in one of two ways. The fragment opens it directly with suggestedCorrect true and zeros for the
 * user values, or the needle-position dialog opens it with false and the user's choices. That flag
 * decides which pair of numbers appears in the message. All nine values pass through the arguments
 * Bundle, from newInstance to onCreate, so they survive recreation.
 */
package com.garlera.android.kartingtools.jetting.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.jetting.feedback.JettingFeedbackSender;
import com.garlera.android.kartingtools.jetting.rotaxmaxsuggestedjetting.SuggestedJettingModel;
import com.garlera.android.kartingtools.jetting.weather.WeatherModel;

public class JettingFeedbackYesDialogFragment extends DialogFragment
{
    private static final String BUNDLE_KEY_ENGINE = "engine";
    private static final String BUNDLE_KEY_JETTING_VERSION = "jettingVersion";
    private static final String BUNDLE_KEY_WEATHER_MODEL = "weatherModel";
    private static final String BUNDLE_KEY_GEAR_RATIO = "gearRatio";
    private static final String BUNDLE_KEY_SUGGESTED_JETTING_MODEL = "suggestedJettingModel";
    private static final String BUNDLE_KEY_SUGGESTED_CORRECT = "suggestedCorrect";
    private static final String BUNDLE_KEY_USER_MAIN_JET = "userMainJet";
    private static final String BUNDLE_KEY_USER_NEEDLE_POSITION = "userNeedlePosition";
    private static final String BUNDLE_KEY_LOCATION = "location";

    private String engine;
    private String jettingVersion;
    private WeatherModel weatherModel;
    private Double gearRatio;
    private SuggestedJettingModel suggestedJettingModel;
    private boolean suggestedCorrect;
    private int userMainJet;
    private int userNeedlePosition;
    private String location;

    /**
     * The flag and the two user numbers use the primitive setters putBoolean and putInt. The
     * remaining values use putSerializable, apart from location, which uses putString.
     */
    public static JettingFeedbackYesDialogFragment newInstance(String engine, String jettingVersion, WeatherModel weatherModel, Double gearRatio, SuggestedJettingModel suggestedJettingModel, boolean suggestedCorrect, int userMainJet, int userNeedlePosition, String location)
    {
        JettingFeedbackYesDialogFragment fragment = new JettingFeedbackYesDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_KEY_ENGINE, engine);
        args.putSerializable(BUNDLE_KEY_JETTING_VERSION, jettingVersion);
        args.putSerializable(BUNDLE_KEY_WEATHER_MODEL, weatherModel);
        args.putSerializable(BUNDLE_KEY_GEAR_RATIO, gearRatio);
        args.putSerializable(BUNDLE_KEY_SUGGESTED_JETTING_MODEL, suggestedJettingModel);
        args.putBoolean(BUNDLE_KEY_SUGGESTED_CORRECT, suggestedCorrect);
        args.putInt(BUNDLE_KEY_USER_MAIN_JET, userMainJet);
        args.putInt(BUNDLE_KEY_USER_NEEDLE_POSITION, userNeedlePosition);
        args.putString(BUNDLE_KEY_LOCATION, location);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework calls this empty constructor when it restores the fragment; state comes back
     * only from the arguments.
     */
    public JettingFeedbackYesDialogFragment()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        engine = (String) getArguments().getSerializable(BUNDLE_KEY_ENGINE);
        jettingVersion = (String) getArguments().getSerializable(BUNDLE_KEY_JETTING_VERSION);
        weatherModel = (WeatherModel) getArguments().getSerializable(BUNDLE_KEY_WEATHER_MODEL);
        gearRatio = (Double) getArguments().getSerializable(BUNDLE_KEY_GEAR_RATIO);
        suggestedJettingModel = (SuggestedJettingModel) getArguments().getSerializable(BUNDLE_KEY_SUGGESTED_JETTING_MODEL);
        // getBoolean and getInt return false and 0 when a key is absent, so these fields are never
        // null.
        suggestedCorrect = getArguments().getBoolean(BUNDLE_KEY_SUGGESTED_CORRECT);
        userMainJet = getArguments().getInt(BUNDLE_KEY_USER_MAIN_JET);
        userNeedlePosition = getArguments().getInt(BUNDLE_KEY_USER_NEEDLE_POSITION);
        location = getArguments().getString(BUNDLE_KEY_LOCATION);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Picks the shown numbers by the flag: the suggestion's main jet and needle position when
        // the suggestion was accepted, otherwise the user's values. For example, with
        // suggestedCorrect false, userMainJet 170 and userNeedlePosition 2, the string is
        // formatted with 170 and 2. On the true branch suggestedJettingModel must be non-null.
        String message = getString(R.string.jetting_feedback_yes_validation,
                Integer.valueOf(suggestedCorrect ? suggestedJettingModel.getSuggestedMainJet() : userMainJet),
                Integer.valueOf(suggestedCorrect ? suggestedJettingModel.getSuggestedNeedlePosition() : userNeedlePosition));
        // Only the positive button sends anything; the negative button closes the dialog without
        // sending.
        builder.setMessage(message)
                .setNegativeButton(R.string.all_cancel, cancelButtonClickListener)
                .setPositiveButton(R.string.jetting_feedback_send, sendButtonClickListener);
        return builder.create();
    }

    // cancel button
    private DialogInterface.OnClickListener cancelButtonClickListener = new DialogInterface.OnClickListener()
    {
        // cancel() notifies any cancel listener on the dialog and then dismisses it.
        @Override
        public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
        }
    };

    // send button
    private DialogInterface.OnClickListener sendButtonClickListener = new DialogInterface.OnClickListener()
    {
        // A new sender is built on every tap using the hosting activity, and it is given the
        // fields filled in onCreate. The AlertDialog closes after a button tap, so each dialog
        // normally sends once.
        @Override
        public void onClick(DialogInterface dialog, int id)
        {
            // Passes every collected value; the sender stores the user values only when
            // suggestedCorrect is false.
            new JettingFeedbackSender(getActivity()).sendJettingFeedback(engine, jettingVersion, weatherModel, gearRatio, suggestedJettingModel, suggestedCorrect, userMainJet, userNeedlePosition, location);
        }
    };
}
