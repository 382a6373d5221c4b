/*
 * Shows one weather reading and a three-day forecast, and lets the user replace the reading's
 * temperature, humidity and absolute pressure by hand. newInstance puts the WeatherModel into the
 * argument Bundle, onCreate reads it back into weatherModel, and onCreateView inflates the layout,
 * binds the view fields and fills them through setData. Tapping the edit view opens a dialog; its
 * OK button, or Done on the pressure field, runs editApply. editApply parses the three inputs,
 * changes weatherModel in place and hands it to the host activity's updateUIFromWeather.
 */
package com.garlera.android.kartingtools.jetting.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.activity.jetting.JettingAbstractActivity;
import com.garlera.android.kartingtools.jetting.weather.NextDayWeatherModel;
import com.garlera.android.kartingtools.jetting.weather.WeatherModel;
import com.garlera.android.kartingtools.jetting.weather.WorldWeatherOnlineWeatherCodeUtil;
import com.garlera.android.kartingtools.util.StringUtil;
import com.garlera.android.kartingtools.util.UnitFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class JettingWeatherFragment extends Fragment {

    /**
     * Bundle key that newInstance writes the model under and onCreate reads it from.
     */
    private static final String WEATHER_PARAM = "WEATHER_PARAM";

    /**
     * Shown for any optional reading that is null; after a manual edit, station, time, relative
     * pressure, altitude and wind all show this.
     */
    public static final String NO_VALUE = "-";

    /**
     * Set in onCreate, read by setData in onCreateView, and changed in place by editApply, so all
     * three work on the same instance.
     */
    private WeatherModel weatherModel;

    @BindView(R.id.conditionIcon)
    ImageView conditionIcon;
    @BindView(R.id.temperature)
    TextView temperature;
    @BindView(R.id.nearestStation)
    TextView nearestStation;
    @BindView(R.id.observationTime)
    TextView observationTime;
    @BindView(R.id.humidity)
    TextView humidity;
    @BindView(R.id.absolute_pressure)
    TextView absolutePressure;
    @BindView(R.id.relative_pressure)
    TextView relativePressure;
    @BindView(R.id.altitude)
    TextView altitude;
    @BindView(R.id.windSpeed)
    TextView windSpeed;

    /**
     * Views for the three forecast days, filled from the first three entries of getNextDays.
     */
    @BindView(R.id.nextDay1Date)
    TextView nextDay1Date;
    @BindView(R.id.nextDay1ConditionIcon)
    ImageView nextDay1ConditionIcon;
    @BindView(R.id.nextDay1Temperature)
    TextView nextDay1Temperature;

    @BindView(R.id.nextDay2Date)
    TextView nextDay2Date;
    @BindView(R.id.nextDay2ConditionIcon)
    ImageView nextDay2ConditionIcon;
    @BindView(R.id.nextDay2Temperature)
    TextView nextDay2Temperature;

    @BindView(R.id.nextDay3Date)
    TextView nextDay3Date;
    @BindView(R.id.nextDay3ConditionIcon)
    ImageView nextDay3ConditionIcon;
    @BindView(R.id.nextDay3Temperature)
    TextView nextDay3Temperature;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so the model
     * travels in the arguments rather than through a constructor parameter.
     */
    public JettingWeatherFragment() {
    }

    /**
     * Stored with putSerializable, so the model comes back from getArguments when the framework
     * re-creates the fragment.
     */
    public static JettingWeatherFragment newInstance(WeatherModel weatherModel) {
        final JettingWeatherFragment fragment = new JettingWeatherFragment();
        final Bundle args = new Bundle();
        args.putSerializable(WEATHER_PARAM, weatherModel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Nearest station, observation time, relative pressure, altitude and wind speed are
     * null-checked and fall back to NO_VALUE; temperature, humidity and absolute pressure are
     * written without a check.
     */
    private void setData(WeatherModel weatherModel) {
        nearestStation.setText(weatherModel.getNearestStation() == null ? NO_VALUE : weatherModel.getNearestStation());
        observationTime.setText(weatherModel.getObservationTime() == null ? NO_VALUE : weatherModel.getObservationTime());

        final Integer temperatureInCelcius = weatherModel.getTemperatureInCelcius();

        temperature.setText(UnitFormatter.formatTemperature(temperatureInCelcius, getActivity()));
        humidity.setText(weatherModel.getRelativeHumidityInPercents() + "%");
        absolutePressure.setText(weatherModel.getAbsolutePressureInMb() + " mb");
        relativePressure.setText(weatherModel.getRelativePressureInMb() == null ? NO_VALUE : weatherModel.getRelativePressureInMb() + " mb");
        altitude.setText(weatherModel.getAltitudeInMeters() == null ? NO_VALUE : weatherModel.getAltitudeInMeters() + " m");
        // intValue drops any fraction before formatting, so 12.7 km/h is formatted as 12.
        windSpeed.setText(weatherModel.getWindSpeedInKmH() == null ? NO_VALUE :
                UnitFormatter.formatSpeed(Double.valueOf(weatherModel.getWindSpeedInKmH().intValue()), getActivity(), true));

        conditionIcon.setImageBitmap(WorldWeatherOnlineWeatherCodeUtil.getWeatherConditionBitmap(weatherModel.getWeatherCode(), getActivity()));

        // The get calls up to index 2 need at least three entries in getNextDays; any entries
        // after the third are not shown.
        final NextDayWeatherModel nextDay1 = weatherModel.getNextDays().get(0);
        final NextDayWeatherModel nextDay2 = weatherModel.getNextDays().get(1);
        final NextDayWeatherModel nextDay3 = weatherModel.getNextDays().get(2);

        nextDay1Date.setText(formatNextDayDate(nextDay1.getDate()));
        nextDay2Date.setText(formatNextDayDate(nextDay2.getDate()));
        nextDay3Date.setText(formatNextDayDate(nextDay3.getDate()));

        nextDay1ConditionIcon.setImageBitmap(WorldWeatherOnlineWeatherCodeUtil.getWeatherConditionBitmap(nextDay1.getWeatherCode(), getActivity()));
        nextDay2ConditionIcon.setImageBitmap(WorldWeatherOnlineWeatherCodeUtil.getWeatherConditionBitmap(nextDay2.getWeatherCode(), getActivity()));
        nextDay3ConditionIcon.setImageBitmap(WorldWeatherOnlineWeatherCodeUtil.getWeatherConditionBitmap(nextDay3.getWeatherCode(), getActivity()));

        nextDay1Temperature.setText(formatNextDayTemperature(nextDay1));
        nextDay2Temperature.setText(formatNextDayTemperature(nextDay2));
        nextDay3Temperature.setText(formatNextDayTemperature(nextDay3));
    }

    /**
     * Builds the full weekday name in the device locale and upper-cases its first letter, since
     * some locales give lowercase names, for example French "lundi" becomes "Lundi".
     */
    public String formatNextDayDate(Date date) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
        return StringUtil.capitalizeFirstLetter(simpleDateFormat.format(date));
    }

    /**
     * Joins the formatted minimum and maximum with a slash, minimum first.
     */
    public String formatNextDayTemperature(NextDayWeatherModel nextDayWeatherModel) {
        final String temperatureMin = UnitFormatter.formatTemperature(nextDayWeatherModel.getTemperatureMinInCelcius(), getActivity());
        final String temperatureMax = UnitFormatter.formatTemperature(nextDayWeatherModel.getTemperatureMaxInCelcius(), getActivity());
        return temperatureMin + "/" + temperatureMax;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is non-null only when the fragment was built through newInstance or given
        // arguments some other way.
        weatherModel = (WeatherModel) getArguments().getSerializable(WEATHER_PARAM);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.jetting_weather_fragment, container, false);
        // Binding must come before setData, because setData writes to the bound view fields.
        ButterKnife.bind(this, view);
        setData(weatherModel);
        return view;
    }

    /**
     * Opens a dialog to edit temperature, humidity and absolute pressure by hand
     */
    @OnClick(R.id.weatherEdit)
    void weatherEdit() {
        // Inflated with a null parent because the AlertDialog becomes the view's container through
        // setView.
        final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.weather_edit_dialog, null);

        final EditText weatherEditTemperatureText = (EditText) dialogView.findViewById(R.id.weatherEditTemperature);
        final EditText weatherEditHumidityEditText = (EditText) dialogView.findViewById(R.id.weatherEditHumidity);
        final EditText weatherEditAbsolutePressureEditText = (EditText) dialogView.findViewById(R.id.weatherEditAbsolutePressure);

        // Fills the fields with the current values; these three getters must be non-null here, or
        // toString throws.
        weatherEditTemperatureText.setText(weatherModel.getTemperatureInCelcius().toString());
        weatherEditHumidityEditText.setText(weatherModel.getRelativeHumidityInPercents().toString());
        weatherEditAbsolutePressureEditText.setText(weatherModel.getAbsolutePressureInMb().toString());

        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setView(dialogView)
                .setMessage(getActivity().getString(R.string.jetting_local_weather_title))
                .setNegativeButton(getActivity().getString(R.string.all_cancel), new DialogInterface.OnClickListener() {
                    // Cancel only closes the dialog and leaves the model unchanged.
                    public void onClick(DialogInterface dialog, int id) {
                        //Do nothing
                    }
                }).setPositiveButton(getActivity().getString(R.string.all_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        editApply(weatherEditTemperatureText, weatherEditHumidityEditText, weatherEditAbsolutePressureEditText);
                    }
                }).show();

        // Attached after show(); Done on the last field does the same as OK and then closes the
        // dialog itself, since the keyboard action does not press the dialog button.
        weatherEditAbsolutePressureEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    editApply(weatherEditTemperatureText, weatherEditHumidityEditText, weatherEditAbsolutePressureEditText);
                    alertDialog.dismiss();
                    return true;
                }
                // Other keyboard actions are left to the default handling.
                return false;
            }
        });
    }

    /**
     * Any field that is empty or not an integer aborts the whole edit, leaving the model untouched,
     * and says so.
     */
    private void editApply(final EditText weatherEditTemperatureText, final EditText weatherEditHumidityEditText, final EditText weatherEditAbsolutePressureEditText) {
        // Declared final and assigned only inside the try; the return in the catch means they are
        // always set when the code below runs.
        final int temperatureWeatherEdit;
        final int humidityWeatherEdit;
        final int pressureWeatherEdit;
        try {
            // parseInt throws NumberFormatException on an empty string as well as on text like
            // "21.5", so both cases end in the catch. A failure in any field stops the others from
            // being applied.
            temperatureWeatherEdit = Integer.parseInt(weatherEditTemperatureText.getText().toString());
            humidityWeatherEdit = Integer.parseInt(weatherEditHumidityEditText.getText().toString());
            pressureWeatherEdit = Integer.parseInt(weatherEditAbsolutePressureEditText.getText().toString());
        } catch (NumberFormatException nfe) {
            // The same message is shown whether a field was empty or held a non-integer.
            Toast.makeText(getActivity(), getActivity().getString(R.string.validation_empty), Toast.LENGTH_SHORT).show();
            return;
        }

        // Override relevant values, and remove non-relevant ones
        weatherModel.setNearestStation(null);
        // After these nulls, setData shows NO_VALUE in these views, while the three edited values
        // keep being printed directly.
        weatherModel.setObservationTime(null);
        weatherModel.setRelativePressureInMb(null);
        weatherModel.setAltitudeInMeters(null);
        weatherModel.setWindSpeedInKmH(null);

        weatherModel.setTemperatureInCelcius(temperatureWeatherEdit);
        weatherModel.setRelativeHumidityInPercents(humidityWeatherEdit);
        weatherModel.setAbsolutePressureInMb(pressureWeatherEdit);

        // The cast assumes the host activity extends JettingAbstractActivity; any other host
        // throws ClassCastException here. The activity gets the edited model, and this method does
        // not call setData itself.
        final JettingAbstractActivity activity = (JettingAbstractActivity) getActivity();
        activity.updateUIFromWeather(weatherModel);
    }
}
