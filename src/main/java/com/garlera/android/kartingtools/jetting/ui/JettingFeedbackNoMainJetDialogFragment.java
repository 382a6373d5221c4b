/*
 * Lets the user pick the main jet they actually ran, from the R.array.rotax_max_main_jets list,
 * and then opens the needle-position dialog. newInstance packs the feedback context (engine,
 * jetting version, weather, gear ratio, suggestion and location) into the arguments Bundle.
 * onCreate copies it into fields, and the item listener forwards those fields along with the
 * chosen jet label. The fields hold valid values only after onCreate has run.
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

public class JettingFeedbackNoMainJetDialogFragment extends DialogFragment
{
    private static final String BUNDLE_KEY_ENGINE = "engine";
    private static final String BUNDLE_KEY_JETTING_VERSION = "jettingVersion";
    private static final String BUNDLE_KEY_WEATHER_MODEL = "weatherModel";
    private static final String BUNDLE_KEY_GEAR_RATIO = "gearRatio";
    private static final String BUNDLE_KEY_SUGGESTED_JETTING_MODEL = "suggestedJettingModel";
    private static final String BUNDLE_KEY_LOCATION = "location";

    private String engine;
    private String jettingVersion;
    private WeatherModel weatherModel;
    private Double gearRatio;
    private SuggestedJettingModel suggestedJettingModel;
    private String location;

    /**
     * Values travel in the arguments Bundle because the framework recreates the fragment through
     * the empty constructor and restores only its arguments. Every object stored with
     * putSerializable must be Serializable, and location is stored as a plain string.
     */
    public static JettingFeedbackNoMainJetDialogFragment newInstance(String engine, String jettingVersion, WeatherModel weatherModel, Double gearRatio, SuggestedJettingModel suggestedJettingModel, String location)
    {
        JettingFeedbackNoMainJetDialogFragment fragment = new JettingFeedbackNoMainJetDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_KEY_ENGINE, engine);
        args.putSerializable(BUNDLE_KEY_JETTING_VERSION, jettingVersion);
        args.putSerializable(BUNDLE_KEY_WEATHER_MODEL, weatherModel);
        args.putSerializable(BUNDLE_KEY_GEAR_RATIO, gearRatio);
        args.putSerializable(BUNDLE_KEY_SUGGESTED_JETTING_MODEL, suggestedJettingModel);
        args.putString(BUNDLE_KEY_LOCATION, location);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework calls this constructor when it restores the fragment, so all state has to come
     * from getArguments().
     */
    public JettingFeedbackNoMainJetDialogFragment()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Each cast must match the type newInstance wrote under that key. A mismatch throws
        // ClassCastException, and a missing key comes back as null.
        engine = (String) getArguments().getSerializable(BUNDLE_KEY_ENGINE);
        jettingVersion = (String) getArguments().getSerializable(BUNDLE_KEY_JETTING_VERSION);
        weatherModel = (WeatherModel) getArguments().getSerializable(BUNDLE_KEY_WEATHER_MODEL);
        gearRatio = (Double) getArguments().getSerializable(BUNDLE_KEY_GEAR_RATIO);
        suggestedJettingModel = (SuggestedJettingModel) getArguments().getSerializable(BUNDLE_KEY_SUGGESTED_JETTING_MODEL);
        location = getArguments().getString(BUNDLE_KEY_LOCATION);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.jetting_feedback_no_validation_main_jet)
                .setItems(R.array.rotax_max_main_jets, menuOnClickListener);
        return builder.create();
    }

    DialogInterface.OnClickListener menuOnClickListener = new DialogInterface.OnClickListener()
    {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            // which is the index of the tapped row in the same array the list was built from, so
            // it returns the label the user saw. That label is passed on as a string and only
            // parsed to an int in the next dialog.
            String userMainJet = getResources().getStringArray(R.array.rotax_max_main_jets)[which];
            JettingFeedbackNoNeedlePositionDialogFragment.newInstance(engine, jettingVersion, weatherModel, gearRatio, suggestedJettingModel, location, userMainJet).show(getActivity().getSupportFragmentManager(), "dialog");
        }
    };
}
