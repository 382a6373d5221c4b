/*
 * Shows Rotax Max Senior jetting for the weather passed in: the main jet from the official chart,
 * next to a suggested main jet, needle position and spark plug. newInstance stores the weather and
 * coordinates, onCreate reads them back, and onCreateView binds the views and fills them once with
 * setData. There are no sprocket inputs, so the result depends on weather alone and is not
 * recomputed while the fragment is shown. The feedback buttons pass on the stored result with no
 * gear ratio.
 */
package com.garlera.android.kartingtools.jetting.ui;

import android.content.DialogInterface;
import android.os.Bundle;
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
import com.garlera.android.kartingtools.jetting.jetting.RotaxMaxOfficialChartJetting;
import com.garlera.android.kartingtools.jetting.rotaxmaxsuggestedjetting.RotaxMaxSeniorSuggestedJettingUtil;
import com.garlera.android.kartingtools.jetting.rotaxmaxsuggestedjetting.SuggestedJettingModel;
import com.garlera.android.kartingtools.jetting.weather.WeatherModel;
import com.garlera.android.kartingtools.util.UnitFormatter;

public class JettingRotaxMaxSeniorFragment extends Fragment {

  private static final String WEATHER_PARAM = "WEATHER_PARAM";
  private static final String LATITUDE_PARAM = "LATITUDE_PARAM";
  private static final String LONGITUDE_PARAM = "LONGITUDE_PARAM";

  /**
   * Shows the chart jet string exactly as it is returned.
   */
  @BindView(R.id.officialMainJet)
  TextView officialMainJet;

  @BindView(R.id.suggestedMainJet)
  TextView suggestedMainJet;

  @BindView(R.id.suggestedNeedlePosition)
  TextView suggestedNeedlePosition;

  @BindView(R.id.suggestedSparkPlug)
  TextView suggestedSparkPlug;

  private WeatherModel weatherModel;
  private Double latitude;
  private Double longitude;

  /**
   * Written by setData during onCreateView and read by the feedback handlers.
   */
  private SuggestedJettingModel suggestedJettingModel;

  /**
   * onCreate reads these three keys back, so the fragment needs arguments built here; a missing
   * location can be passed as null.
   */
  public static JettingRotaxMaxSeniorFragment newInstance(WeatherModel weatherModel, Double latitude, Double longitude) {
    JettingRotaxMaxSeniorFragment fragment = new JettingRotaxMaxSeniorFragment();
    Bundle args = new Bundle();
    args.putSerializable(WEATHER_PARAM, weatherModel);
    args.putSerializable(LATITUDE_PARAM, latitude);
    args.putSerializable(LONGITUDE_PARAM, longitude);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The chart value uses temperature and pressure only, while the suggestion also uses relative
   * humidity, so the two main jets can differ for the same weather.
   */
  private void setData(WeatherModel weatherModel) {
    // Calculate official main jet
    String mainJet = RotaxMaxOfficialChartJetting.computeOfficialChartMainJet(
            weatherModel.getTemperatureInCelcius(),
            weatherModel.getAbsolutePressureInMb());
    officialMainJet.setText(mainJet);

    // Calculate main jet
    suggestedJettingModel = RotaxMaxSeniorSuggestedJettingUtil.compute(
            weatherModel.getTemperatureInCelcius(),
            weatherModel.getAbsolutePressureInMb(),
            weatherModel.getRelativeHumidityInPercents());
    // Shown as the suggested jet followed by the precise value, formatted by UnitFormatter, in
    // parentheses.
    suggestedMainJet.setText(suggestedJettingModel.getSuggestedMainJet() + " (" + UnitFormatter.format(suggestedJettingModel.getSuggestedMainJetPrecise(), true) + ")");

    suggestedNeedlePosition.setText(String.valueOf(suggestedJettingModel.getSuggestedNeedlePosition()));

    // Calculate spark plug
    suggestedSparkPlug.setText(String.valueOf(suggestedJettingModel.getSuggestedSparkPlug()));
  }

  @OnClick(R.id.jettingFeedbackNoButton)
  void jettingFeedbackNo() {
    // The gear ratio argument is null because this screen has no sprocket pickers. Coordinates are
    // joined as "lat, lon", with "null" for a missing one.
    JettingFeedbackNoMainJetDialogFragment dialogFragment = JettingFeedbackNoMainJetDialogFragment.newInstance("Rotax Max Senior", "2014", weatherModel, null, suggestedJettingModel, String.valueOf(latitude) + ", " + String.valueOf(longitude));
    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
  }

  @OnClick(R.id.jettingFeedbackYesButton)
  void jettingFeedbackYes() {
    // Passes the same weather, null ratio, stored result and location text as the no button.
    JettingFeedbackYesDialogFragment dialogFragment = JettingFeedbackYesDialogFragment.newInstance("Rotax Max Senior", "2014", weatherModel, null, suggestedJettingModel, true, 0, 0, String.valueOf(latitude) + ", " + String.valueOf(longitude));
    dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
  }

  @OnClick(R.id.jettingNeedlePositionInfo)
  void needlePositionInfo() {
    ImageView dialogImageNeedle = new ImageView(getActivity());
    dialogImageNeedle.setImageResource(R.drawable.needle_position);

    // The empty OK handler is enough, because pressing a dialog button closes an AlertDialog.
    new AlertDialog.Builder(getActivity())
            .setView(getActivity().getLayoutInflater().inflate(R.layout.needle_position_dialog, null))
            .setMessage(getActivity().getString(R.string.jetting_needle_position_dialog))
            .setPositiveButton(getActivity().getString(R.string.all_ok), new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
              }
            })
            .show();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = this.getArguments();
    // These must be set before onCreateView, which calls setData with weatherModel; onCreate
    // always runs first.
    weatherModel = (WeatherModel) bundle.getSerializable(WEATHER_PARAM);
    latitude = (Double) bundle.getSerializable(LATITUDE_PARAM);
    longitude = (Double) bundle.getSerializable(LONGITUDE_PARAM);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.rotax_max_senior_jetting_fragment, container, false);
    ButterKnife.bind(this, rootView);

    // This is the only computation in the fragment, so different weather needs a new instance.
    setData(weatherModel);

    return rootView;
  }

}
