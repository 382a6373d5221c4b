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
import com.garlera.android.kartingtools.jetting.weather.altituderestpojo.Result;
import com.garlera.android.kartingtools.jetting.weather.wworestpojo.Current_condition;
import com.garlera.android.kartingtools.jetting.weather.wworestpojo.Data;
import com.garlera.android.kartingtools.jetting.weather.wworestpojo.Hourly;
import com.garlera.android.kartingtools.jetting.weather.wworestpojo.Nearest_area;
import com.garlera.android.kartingtools.jetting.weather.wworestpojo.Value;
import com.garlera.android.kartingtools.jetting.weather.wworestpojo.Weather;
import com.garlera.android.kartingtools.jetting.weather.wworestpojo.WorldWeatherOnlineResponse;
import com.garlera.android.kartingtools.util.PressureUtil;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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

    private static final int HTTP_TIMEOUT_MS = 15000;

    protected ViewPager pager;
    protected TabLayout tabs;
    protected View progressBar;

    /**
     * Position used for the weather, known once the track or the user location is found.
     */
    private android.location.Location location;
    private WeatherModel weatherModel;
    private JettingPagerFragmentAdapter adapter;

    private LocationManager locationManager;
    private LocationListener singleUpdateLocationListener;
    private WeatherTask weatherTask;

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

    @Override
    protected void onDestroy() {
        stopLocationUpdates();
        if (weatherTask != null) {
            weatherTask.cancel(true);
            weatherTask = null;
        }
        super.onDestroy();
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
        if (coordinates.length != 2) {
            return null;
        }

        try {
            final double latitude = Double.parseDouble(coordinates[0].trim());
            final double longitude = Double.parseDouble(coordinates[1].trim());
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

    private boolean isProviderEnabled(String provider) {
        try {
            return locationManager.isProviderEnabled(provider);
        } catch (IllegalArgumentException e) {
            // Unknown provider on this device
            return false;
        }
    }

    /**
     * Uses the newest last known position of the enabled providers (network, gps, passive). When
     * there is none, asks network (or else gps) for a single update; when neither is enabled,
     * tells the user and finishes.
     */
    protected void getUserLocationSub() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            showLocationUnavailable();
            return;
        }

        try {
            android.location.Location newestLocation = null;
            String updateProvider = null;

            for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
                if (!isProviderEnabled(provider)) {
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
                requestSingleLocationUpdate(updateProvider);
            } else {
                showLocationUnavailable();
            }
        } catch (SecurityException e) {
            Timber.e(e, "User location");
            showDeniedPermissionSub();
        }
    }

    private void requestSingleLocationUpdate(final String provider) {
        stopLocationUpdates();

        singleUpdateLocationListener = new LocationListener() {
            @Override
            public void onLocationChanged(android.location.Location newLocation) {
                stopLocationUpdates();
                onLocationFound(newLocation);
            }

            @Override
            public void onStatusChanged(String changedProvider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String enabledProvider) {
            }

            @Override
            public void onProviderDisabled(String disabledProvider) {
                // The awaited position will never come
                if (provider.equals(disabledProvider)) {
                    stopLocationUpdates();
                    showLocationUnavailable();
                }
            }
        };

        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        locationManager.requestSingleUpdate(provider, singleUpdateLocationListener, Looper.getMainLooper());
    }

    private void stopLocationUpdates() {
        if (locationManager != null && singleUpdateLocationListener != null) {
            try {
                locationManager.removeUpdates(singleUpdateLocationListener);
            } catch (SecurityException e) {
                Timber.e(e, "Remove location updates");
            }
        }
        singleUpdateLocationListener = null;
    }

    private void showLocationUnavailable() {
        Toast.makeText(this, R.string.jetting_location_unavailable, Toast.LENGTH_LONG).show();
        finish();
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

    private void onLocationFound(android.location.Location foundLocation) {
        if (isFinishing()) {
            return;
        }
        location = foundLocation;
        fetchWeather();
    }

    /**
     * Starts the weather and altitude requests for the current position. Coordinates are written
     * with Double.toString, so never with a locale decimal comma.
     */
    private void fetchWeather() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        final String coordinates = Double.toString(location.getLatitude()) + "," + Double.toString(location.getLongitude());

        final String weatherUrl = sharedPreferences.getString(PREFERENCE_WEATHER_BASE_URL, getString(R.string.weather_base_url))
                + "premium/v1/weather.ashx?key=" + getString(R.string.weather_api_key)
                + "&q=" + coordinates
                + "&format=json&num_of_days=" + WEATHER_DAYS_COUNT + "&tp=24&includelocation=yes&extra=localObsTime";
        final String elevationUrl = sharedPreferences.getString(PREFERENCE_ELEVATION_BASE_URL, getString(R.string.elevation_base_url))
                + "maps/api/elevation/json?locations=" + coordinates
                + "&key=" + getString(R.string.elevation_api_key);

        weatherTask = new WeatherTask(weatherUrl, elevationUrl);
        weatherTask.execute();
    }

    /**
     * Fetches the weather and the altitude off the main thread; the result is null on any failure.
     */
    private class WeatherTask extends AsyncTask<Void, Void, WeatherModel> {

        private final String weatherUrl;
        private final String elevationUrl;

        WeatherTask(String weatherUrl, String elevationUrl) {
            this.weatherUrl = weatherUrl;
            this.elevationUrl = elevationUrl;
        }

        @Override
        protected WeatherModel doInBackground(Void... params) {
            try {
                final Gson gson = new Gson();
                final WorldWeatherOnlineResponse weatherResponse = gson.fromJson(httpGet(weatherUrl), WorldWeatherOnlineResponse.class);
                if (isCancelled()) {
                    return null;
                }
                final ElevationResponse elevationResponse = gson.fromJson(httpGet(elevationUrl), ElevationResponse.class);
                return buildWeatherModel(weatherResponse, elevationResponse);
            } catch (IOException | RuntimeException e) {
                // RuntimeException covers the Gson syntax errors
                Timber.e(e, "Weather loading");
                return null;
            }
        }

        @Override
        protected void onPostExecute(WeatherModel loadedWeatherModel) {
            if (weatherTask == this) {
                weatherTask = null;
            }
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
    }

    /**
     * @return the body of a successful (2xx) GET answer
     * @throws IOException on a network failure or an HTTP error status
     */
    private static String httpGet(String url) throws IOException {
        final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(HTTP_TIMEOUT_MS);
            connection.setReadTimeout(HTTP_TIMEOUT_MS);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Accept", "application/json");

            final int responseCode = connection.getResponseCode();
            if (responseCode < 200 || responseCode >= 300) {
                // The URL holds the API key, so only the host is logged
                throw new IOException("HTTP " + responseCode + " from " + connection.getURL().getHost());
            }

            final InputStream inputStream = connection.getInputStream();
            try {
                final ByteArrayOutputStream body = new ByteArrayOutputStream();
                final byte[] buffer = new byte[4096];
                int count;
                while ((count = inputStream.read(buffer)) != -1) {
                    body.write(buffer, 0, count);
                }
                return body.toString("UTF-8");
            } finally {
                inputStream.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * @param date "yyyy-MM-dd", e.g. "2016-05-21"
     * @return the date at midnight in the device time zone, or null when unparsable
     */
    private static Date parseDay(String date) {
        if (date == null) {
            return null;
        }
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        simpleDateFormat.setLenient(false);
        final ParsePosition parsePosition = new ParsePosition(0);
        final Date parsedDate = simpleDateFormat.parse(date.trim(), parsePosition);
        return parsePosition.getIndex() == date.trim().length() ? parsedDate : null;
    }

    /**
     * @return the first value of a [{"value": "..."}] list, or null when absent
     */
    private static String firstValue(List<Value> values) {
        if (values == null || values.isEmpty() || values.get(0) == null) {
            return null;
        }
        return values.get(0).getValue();
    }

    /**
     * Builds the model from both answers.
     *
     * @return the model, or null when a value the pages need is missing: no elevation or a status
     * other than "OK", no current temperature, humidity or pressure, fewer than four days, or a
     * next day without date or temperatures
     */
    private static WeatherModel buildWeatherModel(WorldWeatherOnlineResponse weatherResponse, ElevationResponse elevationResponse) {
        // Altitude
        if (elevationResponse == null || !"OK".equals(elevationResponse.getStatus())
                || elevationResponse.getResults() == null || elevationResponse.getResults().isEmpty()) {
            Timber.d("No elevation result");
            return null;
        }
        final Result elevationResult = elevationResponse.getResults().get(0);
        if (elevationResult == null || elevationResult.getElevation() == null) {
            Timber.d("No elevation");
            return null;
        }
        final int altitudeInMeters = (int) Math.round(elevationResult.getElevation());

        // Current condition
        final Data data = weatherResponse == null ? null : weatherResponse.getData();
        if (data == null || data.getCurrent_condition() == null || data.getCurrent_condition().isEmpty()
                || data.getWeather() == null || data.getWeather().size() < WEATHER_DAYS_COUNT) {
            Timber.d("Incomplete weather");
            return null;
        }
        final Current_condition currentCondition = data.getCurrent_condition().get(0);
        if (currentCondition == null || currentCondition.getTemp_C() == null
                || currentCondition.getHumidity() == null || currentCondition.getPressure() == null) {
            Timber.d("Incomplete current condition");
            return null;
        }

        final WeatherModel model = new WeatherModel();
        model.setTemperatureInCelcius(currentCondition.getTemp_C());
        model.setRelativeHumidityInPercents(currentCondition.getHumidity());
        model.setRelativePressureInMb(currentCondition.getPressure());
        model.setWeatherCode(currentCondition.getWeatherCode());
        model.setWindSpeedInKmH(currentCondition.getWindspeedKmph());
        model.setObservationTime(currentCondition.getLocalObsDateTime());
        model.setAltitudeInMeters(altitudeInMeters);
        model.setAbsolutePressureInMb(PressureUtil.computeAbsolutePressureInMb(currentCondition.getPressure(), altitudeInMeters));

        final List<Nearest_area> nearestAreas = data.getNearest_area();
        if (nearestAreas != null && !nearestAreas.isEmpty() && nearestAreas.get(0) != null) {
            model.setNearestStation(firstValue(nearestAreas.get(0).getAreaName()));
        }

        // The days after today: weather[1..3]
        final List<NextDayWeatherModel> nextDays = new ArrayList<>();
        for (int i = 1; i < WEATHER_DAYS_COUNT; i++) {
            final Weather weather = data.getWeather().get(i);
            if (weather == null) {
                Timber.d("No weather for day %d", i);
                return null;
            }
            final Date date = parseDay(weather.getDate());
            if (date == null || weather.getMintempC() == null || weather.getMaxtempC() == null) {
                Timber.d("Incomplete weather for day %d", i);
                return null;
            }

            final NextDayWeatherModel nextDay = new NextDayWeatherModel();
            nextDay.setDate(date);
            nextDay.setTemperatureMinInCelcius(weather.getMintempC());
            nextDay.setTemperatureMaxInCelcius(weather.getMaxtempC());
            final List<Hourly> hourly = weather.getHourly();
            if (hourly != null && !hourly.isEmpty() && hourly.get(0) != null) {
                nextDay.setWeatherCode(hourly.get(0).getWeatherCode());
            }
            nextDays.add(nextDay);
        }
        model.setNextDays(nextDays);

        return model;
    }

    /**
     * Shows the weather and jetting tabs for the current model and position.
     */
    private void showWeather() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        adapter = new JettingPagerFragmentAdapter(getSupportFragmentManager(), this, weatherModel, location, getJettingFragmentClass());
        pager.setAdapter(adapter);
        tabs.setupWithViewPager(pager);
    }

    /**
     * Called after a manual weather edit: both pages are rebuilt from the model.
     */
    public void updateUIFromWeather(WeatherModel weatherModel) {
        this.weatherModel = weatherModel;
        if (adapter != null) {
            adapter.setWeatherModel(weatherModel);
            adapter.notifyDataSetChanged();
        }
    }
}
