package com.garlera.android.kartingtools.activity.jetting;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.TextView;

import com.garlera.android.kartingtools.activity.R;
import com.google.gson.Gson;
import com.vi.swipenumberpicker.SwipeNumberPicker;
import com.worldweatheronline.stub.WeatherServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/** What the jetting tests share: the weather server with chosen observations, and the wait for the weather task. */
final class JettingWeather {

    private JettingWeather() {
    }

    /** Grenoble, 212.4 m: 18 °C, 63 %, 1015 mb (so 989 mb absolute), code 116, 11 km/h, four days from Monday 2016-07-18. */
    static WeatherServer.Observation grenoble() {
        WeatherServer.Observation o = new WeatherServer.Observation();
        o.lat = 45.18;
        o.lon = 5.72;
        o.areaName = "Grenoble";
        o.elevation = 212.4;
        o.temp_C = 18;
        o.humidity = 63;
        o.pressure = 1015;
        o.weatherCode = 116;
        o.windspeedKmph = 11;
        o.localObsDateTime = "2016-07-18 02:30 PM";
        o.forecast = new ArrayList<>(Arrays.asList(day("2016-07-18", 12, 24, 113), day("2016-07-19", 13, 25, 116),
                day("2016-07-20", 11, 21, 296), day("2016-07-21", 10, 20, 119)));
        return o;
    }

    /** Le Mans, 51 m: 9 °C, 80 %, 1002 mb. */
    static WeatherServer.Observation leMans() {
        WeatherServer.Observation o = grenoble();
        o.lat = 47.95;
        o.lon = 0.22;
        o.areaName = "Le Mans";
        o.elevation = 51.0;
        o.temp_C = 9;
        o.humidity = 80;
        o.pressure = 1002;
        return o;
    }

    private static WeatherServer.ForecastDay day(String date, int min, int max, int code) {
        WeatherServer.ForecastDay d = new WeatherServer.ForecastDay();
        d.date = date;
        d.mintempC = min;
        d.maxtempC = max;
        d.weatherCode = code;
        return d;
    }

    /** Starts a server answering these observations and points both base-URL settings at it. */
    static WeatherServer serve(WeatherServer.Observation... observations) throws Exception {
        WeatherServer server = new WeatherServer(new Gson().toJson(observations));
        String url = server.start();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("weatherBaseUrl", url).putString("elevationBaseUrl", url).commit();
        return server;
    }

    /** Opens the screen as a track's jetting button (location "lat,lon") or the drawer (null) does. */
    static <T extends JettingAbstractActivity> T start(Class<T> screen, String location) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (location != null) {
            intent.putExtra("location", location);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen and waits for the weather. */
    static <T extends JettingAbstractActivity> T open(Class<T> screen, String location) throws InterruptedException {
        return awaitWeather(start(screen, location));
    }

    /** Runs the main looper until the weather task has ended: the pager has its pages or the screen closes (10 s at most). */
    static <T extends Activity> T awaitWeather(T activity) throws InterruptedException {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.jettingPager);
        long end = System.currentTimeMillis() + 10000;
        while (pager.getAdapter() == null && !activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Clicks the view and runs what the click posted (ButterKnife's click listeners ignore clicks until their posted re-enable has run). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the picker's lower (up: upper) half. */
    static void tap(SwipeNumberPicker picker, boolean up) {
        float y = up ? 0 : picker.getHeight();
        long now = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
