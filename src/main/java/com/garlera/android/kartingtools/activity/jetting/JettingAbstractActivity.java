package com.garlera.android.kartingtools.activity.jetting;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.garlera.android.kartingtools.activity.AbstractSubActivity;
import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.jetting.ui.JettingPagerFragmentAdapter;
import com.garlera.android.kartingtools.jetting.weather.NextDayWeatherModel;
import com.garlera.android.kartingtools.jetting.weather.WeatherModel;
import com.garlera.android.kartingtools.jetting.weather.altituderestpojo.ElevationResponse;
import com.garlera.android.kartingtools.jetting.weather.wworestpojo.Current_condition;
import com.garlera.android.kartingtools.jetting.weather.wworestpojo.Data;
import com.garlera.android.kartingtools.jetting.weather.wworestpojo.Nearest_area;
import com.garlera.android.kartingtools.jetting.weather.wworestpojo.Weather;
import com.garlera.android.kartingtools.jetting.weather.wworestpojo.WorldWeatherOnlineResponse;
import com.garlera.android.kartingtools.util.PressureUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Base of the jetting screens: finds the position (the track's, given as the "location" extra, or
 * the user's), fetches the weather and the altitude there, then shows a weather page and the
 * engine's jetting page in tabs.
 *
 * Subclasses give the layout and the jetting fragment, and wire the location permission: their
 * dispatcher calls {@link #getUserLocation()} once the permission is held, which calls
 * {@link #getUserLocationSub()}.
 */
public abstract class JettingAbstractActivity extends AbstractSubActivity {

    /**
     * Intent extra "lat,lon" (two Double.toString values) of the track position.
     */
    private static final String EXTRA_LOCATION = "location";

    private static final String PREFERENCE_WEATHER_BASE_URL = "weatherBaseUrl";
    private static final String PREFERENCE_ELEVATION_BASE_URL = "elevationBaseUrl";

    /**
     * Today plus the three next days shown by the weather page.
     */
    private static final int WEATHER_DAYS_COUNT = 4;

    protected ViewPager pager;
    protected TabLayout tabs;
    protected View progressBar;

    /**
     * Position used for the weather, known once the track or the user location is found.
     */
    private android.location.Location location;
    private WeatherModel weatherModel;
    private JettingPagerFragmentAdapter adapter;

    /**
     * @return the layout of the screen, holding toolbar, jettingPager, jettingTabs and
     * jettingProgressBar
     */
    protected abstract int getMainLayoutResourceId();

    /**
     * @return the engine-specific fragment shown in the second tab
     */
    protected abstract Class<? extends Fragment> getJettingFragmentClass();

    /**
     * Gets the user location once the location permission is held; the subclass calls its
     * permissions dispatcher.
     */
    protected abstract void getUserLocationWithCheck();

    /**
     * Called by the permissions dispatcher once the permission is held; the subclass calls
     * {@link #getUserLocationSub()}.
     */
    protected abstract void getUserLocation();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getMainLayoutResourceId());
        initToolbar();

        pager = (ViewPager) findViewById(R.id.jettingPager);
        tabs = (TabLayout) findViewById(R.id.jettingTabs);
        progressBar = findViewById(R.id.jettingProgressBar);

        final android.location.Location trackLocation = parseLocation(getIntent().getStringExtra(EXTRA_LOCATION));
        if (trackLocation != null) {
            onLocationFound(trackLocation);
        } else {
            getUserLocationWithCheck();
        }
    }

    /**
     * @param locationExtra "lat,lon", e.g. "45.5,4.25"; "null,null" for a track without position
     * @return the position, or null when the extra is missing or cannot be parsed
     */
    private static android.location.Location parseLocation(String locationExtra) {
        if (locationExtra == null) {
            return null;
        }

        final String[] coordinates = locationExtra.split(",");
        try {
            final double latitude = Double.parseDouble(coordinates[0]);
            final double longitude = Double.parseDouble(coordinates[1]);
            final android.location.Location trackLocation = new android.location.Location("track");
            trackLocation.setLatitude(latitude);
            trackLocation.setLongitude(longitude);
            return trackLocation;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // --------------------------------------------------
    // User Location
    // --------------------------------------------------

    /**
     * Uses the newest last known position of the enabled providers (network, gps, passive). When
     * there is none, asks network (or else gps) for a single update; when neither is enabled,
     * tells the user and finishes.
     */
    protected void getUserLocationSub() {
        final LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            android.location.Location newestLocation = null;
            String updateProvider = null;

            for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
                if (!locationManager.isProviderEnabled(provider)) {
                    continue;
                }
                // The passive provider only relays the others' positions, so a single update is
                // never asked from it.
                if (updateProvider == null && !LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    updateProvider = provider;
                }

                final android.location.Location lastKnownLocation = locationManager.getLastKnownLocation(provider);
                if (lastKnownLocation != null
                        && (newestLocation == null || lastKnownLocation.getTime() > newestLocation.getTime())) {
                    newestLocation = lastKnownLocation;
                }
            }

            if (newestLocation != null) {
                onLocationFound(newestLocation);
            } else if (updateProvider != null) {
                locationManager.requestSingleUpdate(updateProvider, new LocationListener() {
                    @Override
                    public void onLocationChanged(android.location.Location newLocation) {
                        onLocationFound(newLocation);
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }
                }, Looper.getMainLooper());
            } else {
                Toast.makeText(this, R.string.jetting_location_unavailable, Toast.LENGTH_LONG).show();
                finish();
            }
        } catch (SecurityException e) {
            Timber.e(e, "User location");
            showDeniedPermissionSub();
        }
    }

    /**
     * Without the location permission there is no position, so no weather: tell the user and
     * finish.
     */
    protected void showDeniedPermissionSub() {
        Toast.makeText(this, R.string.all_permission_location_denied, Toast.LENGTH_LONG).show();
        finish();
    }

    protected void showNeverAskPermissionSub() {
        Toast.makeText(this, R.string.all_permission_location_never_ask, Toast.LENGTH_LONG).show();
        finish();
    }

    // --------------------------------------------------
    // Weather
    // --------------------------------------------------

    /**
     * Fetches off the main thread the weather and the altitude at this position, then shows them,
     * or tells the user and finishes. Coordinates are written with Double.toString, so never with
     * a locale decimal comma.
     */
    private void onLocationFound(android.location.Location foundLocation) {
        location = foundLocation;

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        final String coordinates = Double.toString(location.getLatitude()) + "," + Double.toString(location.getLongitude());

        final String weatherUrl = sharedPreferences.getString(PREFERENCE_WEATHER_BASE_URL, getString(R.string.weather_base_url))
                + "premium/v1/weather.ashx?key=" + getString(R.string.weather_api_key)
                + "&q=" + coordinates
                + "&format=json&num_of_days=" + WEATHER_DAYS_COUNT + "&tp=24&includelocation=yes&extra=localObsTime";
        final String elevationUrl = sharedPreferences.getString(PREFERENCE_ELEVATION_BASE_URL, getString(R.string.elevation_base_url))
                + "maps/api/elevation/json?locations=" + coordinates
                + "&key=" + getString(R.string.elevation_api_key);

        new AsyncTask<Void, Void, WeatherModel>() {
            @Override
            protected WeatherModel doInBackground(Void... params) {
                try {
                    return buildWeatherModel(httpGetJson(weatherUrl, WorldWeatherOnlineResponse.class),
                            httpGetJson(elevationUrl, ElevationResponse.class));
                } catch (IOException | ParseException | RuntimeException e) {
                    // RuntimeException covers the Gson syntax errors and the answers lacking a part
                    Timber.e(e, "Weather loading");
                    return null;
                }
            }

            @Override
            protected void onPostExecute(WeatherModel loadedWeatherModel) {
                // The user may have left the screen meanwhile
                if (isFinishing()) {
                    return;
                }

                if (loadedWeatherModel == null) {
                    Toast.makeText(JettingAbstractActivity.this, R.string.jetting_weather_error, Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    weatherModel = loadedWeatherModel;
                    showWeather();
                }
            }
        }.execute();
    }

    /**
     * @return the JSON answer of a GET, read by Gson
     * @throws IOException on a network failure or an HTTP error status
     */
    private static <T> T httpGetJson(String url, Class<T> type) throws IOException {
        final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            return new Gson().fromJson(new InputStreamReader(connection.getInputStream(), "UTF-8"), type);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Builds the model from both answers.
     *
     * @return the model, or null when the elevation status is not "OK" or there is no elevation
     * result, fewer than four days, or no current temperature, humidity or pressure
     */
    private static WeatherModel buildWeatherModel(WorldWeatherOnlineResponse weatherResponse, ElevationResponse elevationResponse) throws ParseException {
        final Data data = weatherResponse.getData();
        final Current_condition currentCondition = data.getCurrent_condition().get(0);
        if (!"OK".equals(elevationResponse.getStatus()) || elevationResponse.getResults().isEmpty()
                || data.getWeather().size() < WEATHER_DAYS_COUNT || currentCondition.getTemp_C() == null
                || currentCondition.getHumidity() == null || currentCondition.getPressure() == null) {
            Timber.d("Incomplete weather or altitude");
            return null;
        }
        final int altitudeInMeters = (int) Math.round(elevationResponse.getResults().get(0).getElevation());

        final WeatherModel model = new WeatherModel();
        model.setTemperatureInCelcius(currentCondition.getTemp_C());
        model.setRelativeHumidityInPercents(currentCondition.getHumidity());
        model.setRelativePressureInMb(currentCondition.getPressure());
        model.setWeatherCode(currentCondition.getWeatherCode());
        model.setWindSpeedInKmH(currentCondition.getWindspeedKmph());
        model.setObservationTime(currentCondition.getLocalObsDateTime());
        model.setAltitudeInMeters(altitudeInMeters);
        model.setAbsolutePressureInMb(PressureUtil.computeAbsolutePressureInMb(currentCondition.getPressure(), altitudeInMeters));
        // The nearest area and its name may be absent
        final List<Nearest_area> nearestAreas = data.getNearest_area();
        if (nearestAreas != null && nearestAreas.get(0).getAreaName() != null) {
            model.setNearestStation(nearestAreas.get(0).getAreaName().get(0).getValue());
        }

        // The days after today: weather[1..3]
        final List<NextDayWeatherModel> nextDays = new ArrayList<>();
        for (int i = 1; i < WEATHER_DAYS_COUNT; i++) {
            final Weather weather = data.getWeather().get(i);
            final NextDayWeatherModel nextDay = new NextDayWeatherModel();
            nextDay.setDate(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(weather.getDate()));
            nextDay.setTemperatureMinInCelcius(weather.getMintempC());
            nextDay.setTemperatureMaxInCelcius(weather.getMaxtempC());
            nextDay.setWeatherCode(weather.getHourly().get(0).getWeatherCode());
            nextDays.add(nextDay);
        }
        model.setNextDays(nextDays);

        return model;
    }

    /**
     * Shows the weather and jetting tabs for the current model and position.
     */
    private void showWeather() {
        progressBar.setVisibility(View.GONE);

        adapter = new JettingPagerFragmentAdapter(getSupportFragmentManager(), this, weatherModel, location, getJettingFragmentClass());
        pager.setAdapter(adapter);
        tabs.setupWithViewPager(pager);
    }

    /**
     * Called after a manual weather edit: both pages are rebuilt from the model.
     */
    public void updateUIFromWeather(WeatherModel weatherModel) {
        this.weatherModel = weatherModel;
        adapter.setWeatherModel(weatherModel);
        adapter.notifyDataSetChanged();
    }
}
