/*
 * Shows suggested Rotax Max Mini jetting (main jet, needle position and spark plug) for the
 * weather passed in, and recomputes it whenever the user changes the front or rear sprocket.
 * newInstance packs the weather and coordinates into the argument bundle, and onCreate unpacks
 * them. onCreateView binds the views, restores the last sprockets from shared preferences,
 * attaches change listeners and runs the first computation. setData stores its result in
 * suggestedJettingModel, which the two feedback buttons pass to their dialogs together with the
 * current gear ratio and the coordinates.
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
import com.garlera.android.kartingtools.jetting.rotaxmaxsuggestedjetting.RotaxMaxMiniSuggestedJettingUtil;
import com.garlera.android.kartingtools.jetting.rotaxmaxsuggestedjetting.SuggestedJettingModel;
import com.garlera.android.kartingtools.jetting.weather.WeatherModel;
import com.garlera.android.kartingtools.util.UnitFormatter;
import com.vi.swipenumberpicker.OnValueChangeListener;
import com.vi.swipenumberpicker.SwipeNumberPicker;

public class JettingRotaxMaxMiniFragment extends Fragment {

  private static final String WEATHER_PARAM = "WEATHER_PARAM";
  private static final String LATITUDE_PARAM = "LATITUDE_PARAM";
  private static final String LONGITUDE_PARAM = "LONGITUDE_PARAM";

  @BindView(R.id.suggestedMainJet)
  TextView suggestedMainJet;

  @BindView(R.id.suggestedNeedlePosition)
  TextView suggestedNeedlePosition;

  @BindView(R.id.suggestedSparkPlug)
  TextView suggestedSparkPlug;

  @BindView(R.id.rearSprocket)
  SwipeNumberPicker rearSprocket;

  @BindView(R.id.frontSprocket)
  SwipeNumberPicker frontSprocket;

  /**
   * Filled in onCreate from the arguments and read by setData and the feedback handlers; it stays
   * the same for the fragment's life.
   */
  private WeatherModel weatherModel;
  private Double latitude;
  private Double longitude;

  /**
   * Last result of setData; it is null until onCreateView has run once.
   */
  private SuggestedJettingModel suggestedJettingModel;

  /**
   * The fragment must be created here, since onCreate reads these three keys from the argument
   * bundle and a fragment without arguments would fail there. Latitude and longitude may be null.
   */
  public static JettingRotaxMaxMiniFragment newInstance(WeatherModel weatherModel, Double latitude, Double longitude) {
    JettingRotaxMaxMiniFragment fragment = new JettingRotaxMaxMiniFragment();
    Bundle args = new Bundle();
    args.putSerializable(WEATHER_PARAM, weatherModel);
    args.putSerializable(LATITUDE_PARAM, latitude);
    args.putSerializable(LONGITUDE_PARAM, longitude);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The ratio is rear divided by front, e.g. 78 / 12 = 6.5; the cast to double avoids integer
   * division, which would give 6.
   */
  private void setData(WeatherModel weatherModel, Integer frontSprocket, Integer rearSprocket) {
    // Calculate suggested main jet
    suggestedJettingModel = RotaxMaxMiniSuggestedJettingUtil.compute(
            (double) rearSprocket / frontSprocket,
            weatherModel.getTemperatureInCelcius(),
            weatherModel.getAbsolutePressureInMb(),
            weatherModel.getRelativeHumidityInPercents());
    // Shows the suggested jet followed by the precise value, formatted by UnitFormatter, in
    // parentheses.
    suggestedMainJet.setText(suggestedJettingModel.getSuggestedMainJet() + " (" + UnitFormatter.format(suggestedJettingModel.getSuggestedMainJetPrecise(), true) + ")");

    suggestedNeedlePosition.setText(String.valueOf(suggestedJettingModel.getSuggestedNeedlePosition()));

    // Calculate spark plug
    suggestedSparkPlug.setText(String.valueOf(suggestedJettingModel.getSuggestedSparkPlug()));
  }

  @OnClick(R.id.jettingFeedbackNoButton)
  void jettingFeedbackNo() {
    // The gear ratio sent with feedback is rear divided by front, e.g. 78 / 12 = 6.5, the same
    // ratio as the suggestion.
    JettingFeedbackNoMainJetDialogFragment dialogFragment = JettingFeedbackNoMainJetDialogFragment.newInstance("Rotax Max Mini", "18/07/2016 beta", weatherModel, getGearRatioFromUI(), suggestedJettingModel, String.valueOf(latitude) + ", " + String.valueOf(longitude));
    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
  }

  @OnClick(R.id.jettingFeedbackYesButton)
  void jettingFeedbackYes() {
    // Sends the same weather, gear ratio, stored result and location text as the no button.
    JettingFeedbackYesDialogFragment dialogFragment = JettingFeedbackYesDialogFragment.newInstance("Rotax Max Mini", "18/07/2016 beta", weatherModel, getGearRatioFromUI(), suggestedJettingModel, true, 0, 0, String.valueOf(latitude) + ", " + String.valueOf(longitude));
    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
  }

  @OnClick(R.id.jettingNeedlePositionInfo)
  void needlePositionInfo() {
    ImageView dialogImageNeedle = new ImageView(getActivity());
    dialogImageNeedle.setImageResource(R.drawable.needle_position);

    // The OK listener can stay empty because an AlertDialog closes itself when a button is
    // pressed. The layout is inflated without a parent, so the layout parameters on its root are
    // not applied.
    new AlertDialog.Builder(getActivity())
            .setView(getActivity().getLayoutInflater().inflate(R.layout.needle_position_dialog, null))
            .setMessage(getActivity().getString(R.string.jetting_needle_position_dialog))
            .setPositiveButton(getActivity().getString(R.string.all_ok), new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
              }
            })
            .show();
  }

  /**
   * Reads both pickers when feedback is sent. Each picker listener calls setData with these same
   * values, so the ratio matches the suggestion on screen.
   */
  private double getGearRatioFromUI() {
    return (double) rearSprocket.getValue() / frontSprocket.getValue();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = this.getArguments();
    // onCreate runs before onCreateView, so these fields are set before the first setData call.
    weatherModel = (WeatherModel) bundle.getSerializable(WEATHER_PARAM);
    latitude = (Double) bundle.getSerializable(LATITUDE_PARAM);
    longitude = (Double) bundle.getSerializable(LONGITUDE_PARAM);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.rotax_max_mini_jetting_fragment, container, false);
    ButterKnife.bind(this, rootView);

    // The saved value is clamped into the picker's range. For example, with a range of 10 to 14, a
    // stored 16 becomes 14 and a stored 8 becomes 10, so setValue never gets an out-of-range
    // number. The default is 12 when nothing is saved.
    int frontSprocketValue = PreferenceManager.getDefaultSharedPreferences(JettingRotaxMaxMiniFragment.this.getActivity()).getInt("currentFrontSprocket", 12);
    if (frontSprocketValue < frontSprocket.getMinValue()) {
      frontSprocketValue = frontSprocket.getMinValue();
    }
    if (frontSprocketValue > frontSprocket.getMaxValue()) {
      frontSprocketValue = frontSprocket.getMaxValue();
    }
    frontSprocket.setValue(frontSprocketValue, false);

    // Same clamping as for the front sprocket, with 78 as the default.
    int rearSprocketValue = PreferenceManager.getDefaultSharedPreferences(JettingRotaxMaxMiniFragment.this.getActivity()).getInt("currentRearSprocket", 78);
    if (rearSprocketValue < rearSprocket.getMinValue()) {
      rearSprocketValue = rearSprocket.getMinValue();
    }
    if (rearSprocketValue > rearSprocket.getMaxValue()) {
      rearSprocketValue = rearSprocket.getMaxValue();
    }
    rearSprocket.setValue(rearSprocketValue, false);


    // Listeners are attached only after both initial values are set, so the restore above does not
    // run setData; the explicit call at the end does that once.
    frontSprocket.setOnValueChangeListener(new OnValueChangeListener() {
      @Override
      public boolean onValueChange(SwipeNumberPicker view, int oldValue, int newValue) {
        JettingRotaxMaxMiniFragment.this.frontSprocket.setText(Integer.toString(newValue));

        // commit writes synchronously before the recomputation, and its boolean result is ignored.
        PreferenceManager.getDefaultSharedPreferences(JettingRotaxMaxMiniFragment.this.getActivity()).edit().putInt("currentFrontSprocket", newValue).commit();

        // Recomputes with the new front value and the rear picker's current value.
        setData(weatherModel, newValue, JettingRotaxMaxMiniFragment.this.rearSprocket.getValue());
        return true;
      }
    });

    rearSprocket.setOnValueChangeListener(new OnValueChangeListener() {
      @Override
      public boolean onValueChange(SwipeNumberPicker view, int oldValue, int newValue) {
        JettingRotaxMaxMiniFragment.this.rearSprocket.setText(Integer.toString(newValue));

        PreferenceManager.getDefaultSharedPreferences(JettingRotaxMaxMiniFragment.this.getActivity()).edit().putInt("currentRearSprocket", newValue).commit();

        // Mirror of the front listener: the new rear value and the current front value.
        setData(weatherModel, JettingRotaxMaxMiniFragment.this.frontSprocket.getValue(), newValue);
        return true;
      }
    });

    // First computation, using the values restored above.
    setData(weatherModel, frontSprocket.getValue(), rearSprocket.getValue());

    return rootView;
  }

}
