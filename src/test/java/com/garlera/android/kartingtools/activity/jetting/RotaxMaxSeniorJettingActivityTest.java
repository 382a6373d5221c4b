/*
 * Robolectric tests of the Rotax Max Senior jetting screen. They cover how it obtains its
 * position: a track's "lat,lon" extra, the newest last known fix once fine location is granted
 * (request code 4), or a single awaited location update. They also cover how it closes with a
 * toast on refused permission, on no provider or on a bad weather answer, how manual weather edits
 * recompute both tabs, and the needle-info dialog. Each test that needs weather stores its stub
 * server in a field, and @After stops it when one was started.
 */
package com.garlera.android.kartingtools.activity.jetting;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlera.android.kartingtools.TestSupport;
import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.activity.tracks.TrackActivity;
import com.garlera.android.kartingtools.inappbilling.BillingFeature;
import com.garlera.android.kartingtools.track.Track;
import com.worldweatheronline.stub.WeatherServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.garlera.android.kartingtools.activity.jetting.JettingWeather.awaitWeather;
import static com.garlera.android.kartingtools.activity.jetting.JettingWeather.click;
import static com.garlera.android.kartingtools.activity.jetting.JettingWeather.grenoble;
import static com.garlera.android.kartingtools.activity.jetting.JettingWeather.leMans;
import static com.garlera.android.kartingtools.activity.jetting.JettingWeather.open;
import static com.garlera.android.kartingtools.activity.jetting.JettingWeather.serve;
import static com.garlera.android.kartingtools.activity.jetting.JettingWeather.start;
import static com.garlera.android.kartingtools.activity.jetting.JettingWeather.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RotaxMaxSeniorJettingActivityTest {

    /**
     * The only permission the screen requests; the same array serves for granting it and for the
     * permission result.
     */
    private static final String[] FINE_LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Holds the most recently started server. It stays null in the test that never starts one.
     */
    private WeatherServer server;

    @After
    public void stopServer() {
        // The refused-location test never starts a server, so the field can be null here.
        if (server != null) {
            server.stop();
        }
    }

    private static RotaxMaxSeniorJettingActivity openAt(String location) throws InterruptedException {
        return open(RotaxMaxSeniorJettingActivity.class, location);
    }

    /**
     * Builds a fix with a provider, position and time. The time decides which of two last known
     * fixes counts as newest.
     */
    private static Location at(String provider, double lat, double lon, long time) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(time);
        return location;
    }

    private static ShadowLocationManager locationService() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class));
    }

    /**
     * A closed screen shows the given message as its latest toast and is finishing.
     */
    private static void assertClosedWith(RotaxMaxSeniorJettingActivity activity, int message) {
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void trackJettingButtonShowsTheWeatherThereAndTheSeniorJetting() throws Exception {
        // Both observations are served, so the station name shown tells which position the request
        // carried.
        server = serve(grenoble(), leMans());
        // With mph on, the 11 km/h wind is shown as 11 / 1.609 ≈ 6.84 Mph.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("usemph", true).commit();
        // Billing is bound with the senior jetting feature marked as paid before the track screen
        // is built.
        TestSupport.bindBilling(TestSupport.paid(BillingFeature.ROTAX_MAX_SENIOR_JETTING));
        Track track = new Track();
        track.put("trackName", "Test track");
        // gpsX and gpsY become the "45.18,5.72" location extra checked below.
        track.put("gpsX", 45.18);
        track.put("gpsY", 5.72);
        TrackActivity trackActivity = Robolectric.buildActivity(TrackActivity.class, TestSupport.parcel(
                new Intent(RuntimeEnvironment.getApplication(), TrackActivity.class).putExtra("track", track))).setup().get();
        // Idles so the track screen's posted setup work has run before its jetting button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        trackActivity.findViewById(R.id.track_jetting).performClick();
        // The started intent is only recorded, so the jetting screen is built from it by hand
        // below.
        Intent next = shadowOf(trackActivity).getNextStartedActivity();
        assertEquals("45.18,5.72", next.getStringExtra("location"));

        // awaitWeather returns once the pager has its pages. With 212.4 m, the absolute pressure
        // is 1015 − 212 / 8.3 ≈ 989.5, shown as 989 mb.
        RotaxMaxSeniorJettingActivity a = awaitWeather(Robolectric.buildActivity(RotaxMaxSeniorJettingActivity.class, TestSupport.parcel(next)).setup().get());

        // Weather tab: Grenoble's answer, 212.4 m rounded, 1015 mb less 212 / 8.3, 11 km/h in mph, the three days after today
        assertEquals(Arrays.asList("Grenoble", "2016-07-18 02:30 PM", "18°C", "63%", "989 mb", "1015 mb", "212 m", "6.84 Mph"),
                Arrays.asList(text(a, R.id.nearestStation), text(a, R.id.observationTime), text(a, R.id.temperature), text(a, R.id.humidity),
                        text(a, R.id.absolute_pressure), text(a, R.id.relative_pressure), text(a, R.id.altitude), text(a, R.id.windSpeed)));
        // The first forecast day is the observation's own day and is skipped, so the three
        // following days are shown with their names.
        assertEquals(Arrays.asList("Tuesday", "13°C/25°C", "Wednesday", "11°C/21°C", "Thursday", "10°C/20°C"),
                Arrays.asList(text(a, R.id.nextDay1Date), text(a, R.id.nextDay1Temperature), text(a, R.id.nextDay2Date),
                        text(a, R.id.nextDay2Temperature), text(a, R.id.nextDay3Date), text(a, R.id.nextDay3Temperature)));
        // The icon is identified by the resource its bitmap was created from, here the one
        // expected for the observation's weather code.
        assertEquals(R.drawable.weather_partly_cloudy, shadowOf(((BitmapDrawable) ((ImageView) a.findViewById(R.id.conditionIcon)).getDrawable()).getBitmap()).getCreatedFromResId());
        // Jetting tab: chart and suggestion from 18 °C, 989 mb, 63 %
        assertEquals(Arrays.asList("165", "165 (164.28)", "4", "IW27"), Arrays.asList(text(a, R.id.officialMainJet),
                text(a, R.id.suggestedMainJet), text(a, R.id.suggestedNeedlePosition), text(a, R.id.suggestedSparkPlug)));
    }

    @Test
    public void openedDirectlyItUsesTheNewestKnownPositionOnceLocationIsAllowed() throws Exception {
        server = serve(grenoble(), leMans());
        // Both providers are enabled with fixes at different times: network at Grenoble with time
        // 1000, GPS at Le Mans with time 2000.
        locationService().setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        locationService().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locationService().setLastKnownLocation(LocationManager.NETWORK_PROVIDER, at(LocationManager.NETWORK_PROVIDER, 45.18, 5.72, 1000));
        locationService().setLastKnownLocation(LocationManager.GPS_PROVIDER, at(LocationManager.GPS_PROVIDER, 47.95, 0.22, 2000));
        // start is used rather than open, because no weather is fetched until the permission
        // request is answered.
        RotaxMaxSeniorJettingActivity a = start(RotaxMaxSeniorJettingActivity.class, null);
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(4, request.requestCode);
        assertEquals(Arrays.asList(FINE_LOCATION), Arrays.asList(request.requestedPermissions));
        // No weather request may go out before permission is granted.
        assertTrue(server.getRequests().isEmpty());

        // The permission is granted in the shadow application and also reported as granted in the
        // callback.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FINE_LOCATION);
        a.onRequestPermissionsResult(4, FINE_LOCATION, new int[]{PackageManager.PERMISSION_GRANTED});
        awaitWeather(a);

        assertEquals("Le Mans", text(a, R.id.nearestStation));
        // Le Mans wins because its GPS fix, at time 2000, is newer than the network fix at time
        // 1000. The request's q parameter carries those coordinates.
        assertTrue(server.getRequests().get(0).contains("&q=47.95,0.22&"));
    }

    @Test
    public void withoutAKnownPositionOneUpdateIsAwaitedAndWithoutProviderTheScreenCloses() throws Exception {
        server = serve(grenoble(), leMans());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FINE_LOCATION);
        // Only GPS is enabled and no last known fix is set, so the screen has to wait for an
        // update.
        locationService().setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        locationService().setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locationService().setProviderEnabled(LocationManager.PASSIVE_PROVIDER, false);
        // A track without GPS hands on "null,null"
        RotaxMaxSeniorJettingActivity a = start(RotaxMaxSeniorJettingActivity.class, "null,null");
        assertFalse(a.isFinishing());
        assertTrue(server.getRequests().isEmpty());
        // The shadow delivers this fix to the registered listeners, and that single update
        // triggers the weather request.
        locationService().simulateLocation(at(LocationManager.GPS_PROVIDER, 47.95, 0.22, 3000));
        awaitWeather(a);
        assertEquals("Le Mans", text(a, R.id.nearestStation));

        locationService().setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // With every provider now disabled, a newly opened screen closes at once with the
        // unavailable message.
        assertClosedWith(start(RotaxMaxSeniorJettingActivity.class, null), R.string.jetting_location_unavailable);
    }

    @Test
    public void refusedLocationShowsTheDeniedOrNeverAskMessageAndCloses() throws Exception {
        // When the rationale flag is true, a denial gives the denied message; when it is false,
        // the never-ask message. Neither path needs a weather server.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(FINE_LOCATION[0], true);
        RotaxMaxSeniorJettingActivity denied = start(RotaxMaxSeniorJettingActivity.class, null);
        denied.onRequestPermissionsResult(4, FINE_LOCATION, new int[]{PackageManager.PERMISSION_DENIED});
        assertClosedWith(denied, R.string.all_permission_location_denied);

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(FINE_LOCATION[0], false);
        RotaxMaxSeniorJettingActivity neverAsk = start(RotaxMaxSeniorJettingActivity.class, null);
        neverAsk.onRequestPermissionsResult(4, FINE_LOCATION, new int[]{PackageManager.PERMISSION_DENIED});
        assertClosedWith(neverAsk, R.string.all_permission_location_never_ask);
    }

    @Test
    public void anIncompleteOrFailedAnswerShowsTheWeatherErrorAndCloses() throws Exception {
        WeatherServer.Observation noElevation = grenoble();
        noElevation.elevation = null;
        WeatherServer.Observation noPressure = grenoble();
        noPressure.pressure = null;
        WeatherServer.Observation threeDays = grenoble();
        // Removing the fourth day leaves three forecast days.
        threeDays.forecast.remove(3);
        // No elevation (status ZERO_RESULTS), no pressure, three days only
        for (WeatherServer.Observation observation : new WeatherServer.Observation[]{noElevation, noPressure, threeDays}) {
            // Each faulty answer gets its own server, stopped before the next one starts.
            server = serve(observation);
            // awaitWeather also returns when the screen is finishing, so the error toast can be
            // checked right away.
            assertClosedWith(openAt("45.18,5.72"), R.string.jetting_weather_error);
            server.stop();
        }
        server = serve(grenoble());
        // The settings still point at the stopped server's address, so the request finds nothing
        // answering there.
        server.stop(); // nothing answers at the settings' address
        assertClosedWith(openAt("45.18,5.72"), R.string.jetting_weather_error);
    }

    @Test
    public void manualWeatherWithOkOrDoneRecomputesBothTabs() throws Exception {
        server = serve(grenoble());
        RotaxMaxSeniorJettingActivity a = openAt("45.18,5.72");

        click(a, R.id.weatherEdit);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog opens prefilled with the current temperature.
        assertEquals("18", ((EditText) dialog.findViewById(R.id.weatherEditTemperature)).getText().toString());
        ((EditText) dialog.findViewById(R.id.weatherEditTemperature)).setText("-2");
        ((EditText) dialog.findViewById(R.id.weatherEditHumidity)).setText("40");
        ((EditText) dialog.findViewById(R.id.weatherEditAbsolutePressure)).setText("1030");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // OK replaces the weather with only the three entered values.
        shadowOf(Looper.getMainLooper()).idle();

        // The values not entered by hand are shown as unknown
        assertEquals(Arrays.asList("-", "-", "-2°C", "40%", "1030 mb", "-", "-", "-"),
                Arrays.asList(text(a, R.id.nearestStation), text(a, R.id.observationTime), text(a, R.id.temperature), text(a, R.id.humidity),
                        text(a, R.id.absolute_pressure), text(a, R.id.relative_pressure), text(a, R.id.altitude), text(a, R.id.windSpeed)));
        // Below the chart's 0 °C: no official jet
        assertEquals(Arrays.asList("-", "172 (171.42)"), Arrays.asList(text(a, R.id.officialMainJet), text(a, R.id.suggestedMainJet)));

        click(a, R.id.weatherEdit);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.weatherEditTemperature)).setText("30");
        // This time only the temperature and pressure are changed.
        EditText pressure = (EditText) dialog.findViewById(R.id.weatherEditAbsolutePressure);
        pressure.setText("950");
        // Done on the pressure field acts like OK: it closes the dialog and recomputes both tabs.
        pressure.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        // Humidity stays at 40 although it was not retyped, since the dialog opens with the
        // current values.
        assertEquals(Arrays.asList("30°C", "40%", "950 mb"), Arrays.asList(text(a, R.id.temperature), text(a, R.id.humidity), text(a, R.id.absolute_pressure)));
        // At 30 °C and 950 mb the chart gives 158 and the suggestion is 160.
        assertEquals(Arrays.asList("158", "160 (160.76)"), Arrays.asList(text(a, R.id.officialMainJet), text(a, R.id.suggestedMainJet)));
    }

    @Test
    public void needleInfoShowsTheNeedlePositionDialog() throws Exception {
        server = serve(grenoble());
        RotaxMaxSeniorJettingActivity a = openAt("45.18,5.72");

        click(a, R.id.jettingNeedlePositionInfo);
        Dialog dialog = ShadowDialog.getLatestDialog();

        assertTrue(dialog.isShowing());
        assertEquals(a.getString(R.string.jetting_needle_position_dialog), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The image sits inside the dialog's custom frame, as the first child of that frame's
        // first child.
        ImageView needles = (ImageView) ((ViewGroup) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).getChildAt(0);
        assertEquals(R.drawable.needle_position, shadowOf(needles.getDrawable()).getCreatedFromResId());
    }
}
