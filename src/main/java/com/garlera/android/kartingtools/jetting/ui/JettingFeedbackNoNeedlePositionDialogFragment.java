/*
 * Second step after a suggestion is rejected: lists the needle positions from
 * R.array.rotax_max_needle_positions. When one is tapped, it opens the confirmation dialog with
 * suggestedCorrect set to false, the user's main jet and the user's needle position. It receives
 * the same feedback context as the main-jet dialog, plus the jet label chosen there. That state is
 * kept in the arguments Bundle so it survives recreation, and onCreate copies it into fields for
 * the click listener to read.
 */
package com.garlera.android.kartingtools.jetting.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.jetting.rotaxmaxsuggestedjetting.SuggestedJettingModel;
import com.garlera.android.kartingtools.jetting.weather.WeatherModel;

public class JettingFeedbackNoNeedlePositionDialogFragment extends DialogFragment
{
    private static final String BUNDLE_KEY_ENGINE = "engine";
    private static final String BUNDLE_KEY_JETTING_VERSION = "jettingVersion";
    private static final String BUNDLE_KEY_WEATHER_MODEL = "weatherModel";
    private static final String BUNDLE_KEY_GEAR_RATIO = "gearRatio";
    private static final String BUNDLE_KEY_SUGGESTED_JETTING_MODEL = "suggestedJettingModel";
    private static final String BUNDLE_KEY_LOCATION = "location";
    private static final String BUNDLE_KEY_USER_MAIN_JET = "userMainJet";

    private String engine;
    private String jettingVersion;
    private WeatherModel weatherModel;
    private Double gearRatio;
    private SuggestedJettingModel suggestedJettingModel;
    private String location;
    private String userMainJet;

    /**
     * userMainJet is the raw list label from the main-jet dialog and stays a string here.
     */
    public static JettingFeedbackNoNeedlePositionDialogFragment newInstance(String engine, String jettingVersion, WeatherModel weatherModel, Double gearRatio, SuggestedJettingModel suggestedJettingModel, String location, String userMainJet)
    {
        JettingFeedbackNoNeedlePositionDialogFragment fragment = new JettingFeedbackNoNeedlePositionDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_KEY_ENGINE, engine);
        args.putSerializable(BUNDLE_KEY_JETTING_VERSION, jettingVersion);
        args.putSerializable(BUNDLE_KEY_WEATHER_MODEL, weatherModel);
        args.putSerializable(BUNDLE_KEY_GEAR_RATIO, gearRatio);
        args.putSerializable(BUNDLE_KEY_SUGGESTED_JETTING_MODEL, suggestedJettingModel);
        args.putString(BUNDLE_KEY_LOCATION, location);
        args.putString(BUNDLE_KEY_USER_MAIN_JET, userMainJet);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework needs this constructor for restoration; onCreate rebuilds the state from the
     * arguments.
     */
    public JettingFeedbackNoNeedlePositionDialogFragment()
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
        location = getArguments().getString(BUNDLE_KEY_LOCATION);
        // userMainJet must be non-null and hold a decimal integer, because the click handler
        // parses it with Integer.parseInt.
        userMainJet = getArguments().getString(BUNDLE_KEY_USER_MAIN_JET);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.jetting_feedback_no_validation_needle_position)
                .setItems(R.array.rotax_max_needle_positions, menuOnClickListener);
        return builder.create();
    }

    DialogInterface.OnClickListener menuOnClickListener = new DialogInterface.OnClickListener()
    {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            // Every entry of rotax_max_needle_positions must be a decimal integer string,
            // otherwise parseInt throws NumberFormatException. For example, a tapped label "3"
            // becomes 3.
            Integer userNeedlePosition = Integer.parseInt(getResources().getStringArray(R.array.rotax_max_needle_positions)[which]);
            // Passing false marks the suggestion as rejected, so the next dialog displays and
            // sends the user's own values. The main-jet label is parsed here under the same
            // numeric rule, for example "165" becomes 165.
            JettingFeedbackYesDialogFragment.newInstance(engine, jettingVersion, weatherModel, gearRatio, suggestedJettingModel, false, Integer.parseInt(userMainJet), userNeedlePosition, location).show(getFragmentManager(), "dialog");
        }
    };
}
