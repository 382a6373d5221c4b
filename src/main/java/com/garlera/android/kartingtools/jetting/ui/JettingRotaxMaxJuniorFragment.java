/*
 * Jetting page for the junior engine: computes a suggested main jet, needle position and spark
 * plug from the weather and the gear ratio set by two sprocket pickers. onCreateView restores both
 * sprockets from default shared preferences, clamped to each picker's range, and attaches
 * listeners that save every change and recompute. setData runs the computation, fills the three
 * text views and keeps the result in suggestedJettingModel. The Yes and No buttons start the
 * feedback dialogs with that latest result, the weather, the current gear ratio and a "latitude,
 * longitude" string.
 */
package com.garlera.android.kartingtools.jetting.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.jetting.rotaxmaxsuggestedjetting.RotaxMaxJuniorSuggestedJettingUtil;
import com.garlera.android.kartingtools.jetting.rotaxmaxsuggestedjetting.SuggestedJettingModel;
import com.garlera.android.kartingtools.jetting.weather.WeatherModel;
import com.garlera.android.kartingtools.util.UnitFormatter;
import com.vi.swipenumberpicker.OnValueChangeListener;
import com.vi.swipenumberpicker.SwipeNumberPicker;

public class JettingRotaxMaxJuniorFragment extends Fragment
{
    private static final String WEATHER_PARAM = "WEATHER_PARAM";
    private static final String LATITUDE_PARAM = "LATITUDE_PARAM";
    private static final String LONGITUDE_PARAM = "LONGITUDE_PARAM";

    private WeatherModel weatherModel;
    /**
     * Latest suggestion from setData. It is null until onCreateView has run, and both feedback
     * handlers read it.
     */
    private SuggestedJettingModel suggestedJettingModel;
    /**
     * These are boxed Doubles restored with getSerializable, and they are only used to build the
     * location string sent with feedback.
     */
    private Double latitude;
    private Double longitude;

    /**
     * ButterKnife binds these views in onCreateView, so they must not be touched before that call.
     */
    @BindView(R.id.suggestedMainJet) TextView suggestedMainJet;
    @BindView(R.id.suggestedNeedlePosition) TextView suggestedNeedlePosition;
    @BindView(R.id.suggestedSparkPlug) TextView suggestedSparkPlug;
    @BindView(R.id.frontSprocket) SwipeNumberPicker frontSprocket;
    @BindView(R.id.rearSprocket) SwipeNumberPicker rearSprocket;

    public static JettingRotaxMaxJuniorFragment newInstance(WeatherModel weatherModel, Double latitude, Double longitude)
    {
        JettingRotaxMaxJuniorFragment fragment = new JettingRotaxMaxJuniorFragment();
        Bundle args = new Bundle();
        args.putSerializable(WEATHER_PARAM, weatherModel);
        args.putSerializable(LATITUDE_PARAM, latitude);
        args.putSerializable(LONGITUDE_PARAM, longitude);
        fragment.setArguments(args);
        return fragment;
    }

    public JettingRotaxMaxJuniorFragment()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        this.weatherModel = (WeatherModel) args.getSerializable(WEATHER_PARAM);
        this.latitude = (Double) args.getSerializable(LATITUDE_PARAM);
        this.longitude = (Double) args.getSerializable(LONGITUDE_PARAM);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.rotax_max_junior_jetting_fragment, container, false);
        ButterKnife.bind(this, view);

        // Front sprocket
        Integer currentFrontSprocket = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("currentFrontSprocket", 12);
        // A saved value can fall outside the picker's range, so it is clamped to the bounds. For
        // example, if the minimum were 10, a saved 9 would become 10. With no saved value the
        // default is 12.
        if (currentFrontSprocket < frontSprocket.getMinValue())
        {
            currentFrontSprocket = frontSprocket.getMinValue();
        }
        if (currentFrontSprocket > frontSprocket.getMaxValue())
        {
            currentFrontSprocket = frontSprocket.getMaxValue();
        }
        // The value is set before the listeners are attached, so restoring it neither writes the
        // preference back nor calls setData.
        frontSprocket.setValue(currentFrontSprocket, false);

        // Rear sprocket
        Integer currentRearSprocket = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("currentRearSprocket", 78);
        // The rear sprocket is clamped the same way, with a default of 78.
        if (currentRearSprocket < rearSprocket.getMinValue())
        {
            currentRearSprocket = rearSprocket.getMinValue();
        }
        if (currentRearSprocket > rearSprocket.getMaxValue())
        {
            currentRearSprocket = rearSprocket.getMaxValue();
        }
        rearSprocket.setValue(currentRearSprocket, false);

        // Store the new sprocket and recompute the suggestion on each change
        frontSprocket.setOnValueChangeListener(new OnValueChangeListener() {
            @Override
            public boolean onValueChange(SwipeNumberPicker swipeNumberPicker, int oldValue, int newValue) {
                // The picker text is updated, then the value is committed synchronously to
                // preferences, then the suggestion is recomputed with the other picker's current
                // value.
                frontSprocket.setText(Integer.toString(newValue));
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("currentFrontSprocket", newValue).commit();
                setData(weatherModel, newValue, rearSprocket.getValue());
                return true;
            }
        });
        rearSprocket.setOnValueChangeListener(new OnValueChangeListener() {
            @Override
            public boolean onValueChange(SwipeNumberPicker swipeNumberPicker, int oldValue, int newValue) {
                rearSprocket.setText(Integer.toString(newValue));
                PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("currentRearSprocket", newValue).commit();
                setData(weatherModel, frontSprocket.getValue(), newValue);
                return true;
            }
        });
        // This first computation fills the text views and suggestedJettingModel before any
        // feedback button can be tapped.
        setData(weatherModel, frontSprocket.getValue(), rearSprocket.getValue());

        return view;
    }

    /**
     * The ratio is rear teeth over front teeth, computed in double to avoid integer division; for
     * example 78 / 12 = 6.5.
     */
    private double getGearRatioFromUI()
    {
        return (double) rearSprocket.getValue() / frontSprocket.getValue();
    }

    private void setData(final WeatherModel weatherModel, Integer frontSprocket, Integer rearSprocket)
    {
        // Suggestion result
        final double gearRatio = (double) rearSprocket / frontSprocket;
        // The ratio is rear over front, matching getGearRatioFromUI. The util is given temperature
        // in Celsius, absolute pressure in mb and relative humidity in percent, and the result
        // replaces the previous suggestion.
        suggestedJettingModel = RotaxMaxJuniorSuggestedJettingUtil.compute(gearRatio,
                weatherModel.getTemperatureInCelcius(),
                weatherModel.getAbsolutePressureInMb(),
                weatherModel.getRelativeHumidityInPercents());
        // Shows the rounded main jet followed by the precise value in parentheses, as formatted by
        // UnitFormatter.
        suggestedMainJet.setText(suggestedJettingModel.getSuggestedMainJet() + " (" + UnitFormatter.format(suggestedJettingModel.getSuggestedMainJetPrecise(), true) + ")");
        suggestedNeedlePosition.setText(String.valueOf(suggestedJettingModel.getSuggestedNeedlePosition()));
        suggestedSparkPlug.setText(String.valueOf(suggestedJettingModel.getSuggestedSparkPlug()));
    }

    @OnClick(R.id.jettingFeedbackNoButton)
    void jettingFeedbackNo()
    {
        // Rejecting the suggestion opens the main-jet picker with the latest suggestion and the
        // ratio from the pickers. The location joins latitude and longitude with ", ", and a null
        // coordinate appears as "null" in the string.
        JettingFeedbackNoMainJetDialogFragment.newInstance("Rotax Max Junior",
                "18/07/2016 beta",
                weatherModel,
                getGearRatioFromUI(),
                suggestedJettingModel,
                latitude + ", " + longitude)
                .show(getActivity().getSupportFragmentManager(), "dialog");
    }

    @OnClick(R.id.jettingFeedbackYesButton)
    void jettingFeedbackYes()
    {
        // Accepting the suggestion goes straight to confirmation with suggestedCorrect true and 0
        // for both user values, which that dialog then ignores in favour of the suggestion.
        JettingFeedbackYesDialogFragment.newInstance("Rotax Max Junior",
                "18/07/2016 beta",
                weatherModel,
                getGearRatioFromUI(),
                suggestedJettingModel,
                true,
                0,
                0,
                latitude + ", " + longitude)
                .show(getActivity().getSupportFragmentManager(), "dialog");
    }

    @OnClick(R.id.jettingNeedlePositionInfo)
    void needlePositionInfo() {
        ImageView item = new ImageView(getActivity());
        item.setImageResource(R.drawable.needle_position);
        // Shows the needle-position help layout with its explanatory message; the OK button just
        // closes the dialog.
        new AlertDialog.Builder(getActivity())
            .setView(getActivity().getLayoutInflater().inflate(R.layout.needle_position_dialog, null))
            .setMessage(getActivity().getString(R.string.jetting_needle_position_dialog))
            .setPositiveButton(getActivity().getString(R.string.all_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();
    }
}
