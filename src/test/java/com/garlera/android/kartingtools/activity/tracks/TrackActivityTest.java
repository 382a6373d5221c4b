/*
 * Robolectric tests of the track detail screen. It is reached from a row of the tracks list, from
 * a web link, or from an intent carrying a Track built in the test. setUp seeds the backend
 * through TracksActivityTest.seedTracks(), so the list and link tests read the tracks of
 * TracksActivityTest.TRACKS. The static helpers either open a screen and drain the main looper, or
 * tap a view and return the intent it started, so each assertion reads settled views.
 */
package com.garlera.android.kartingtools.activity.tracks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.UnpaidBillingStandIn;
import com.garlera.android.kartingtools.TestSupport;
import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.activity.jetting.RotaxMaxSeniorJettingActivity;
import com.garlera.android.kartingtools.activity.jetting.RotaxMaxSeniorJettingIntroActivity;
import com.garlera.android.kartingtools.inappbilling.BillingFeature;
import com.garlera.android.kartingtools.mvp.view.GearRatioActivity;
import com.garlera.android.kartingtools.track.Track;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrackActivityTest {

    @Before
    public void setUp() throws Exception {
        TracksActivityTest.seedTracks();
    }

    static TrackActivity open(Intent intent) {
        TrackActivity activity = Robolectric.buildActivity(TrackActivity.class, intent).setup().get();
        // Idles the main looper so work posted while the screen starts has run before it is read;
        // the link test depends on this for its loaded track.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The intent started by a tap on {@code id}. */
    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns null if the tap started nothing. Each call takes the next started intent, so
        // taps are checked one at a time.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /** From a list row: the fields, empty rows hidden, the buttons' intents; jetting not owned gives its intro. */
    @Test
    public void fromListRowShowsTheTrackAndItsButtons() {
        TestSupport.bindBilling(new UnpaidBillingStandIn());
        TracksActivityTest.setCountry("Belgium");
        TracksActivity tracks = TracksActivityTest.open();
        ListView list = TracksActivityTest.list(tracks);
        // With Belgium set, the list is in name order, so row 0 is Genk, the fullest entry of
        // TRACKS.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        TrackActivity activity = open(TestSupport.parcel(shadowOf(tracks).getNextStartedActivity()));

        assertEquals("Genk", text(activity, R.id.track_name));
        assertEquals("Kartingstraat 1", text(activity, R.id.track_address));
        assertEquals("3600 Genk Belgium +32 89 000000", text(activity, R.id.track_zip_code) + " " + text(activity, R.id.track_city)
                + " " + text(activity, R.id.track_country) + " " + text(activity, R.id.track_phone));
        // Length 1360 and width 8.0 are shown as 1360m and 8m.
        assertEquals("1360m 8m 3", text(activity, R.id.track_length) + " " + text(activity, R.id.track_width)
                + " " + text(activity, R.id.track_magnetic_strips));
        assertEquals("12x80", text(activity, R.id.track_transmission_rotax_max_senior));
        assertEquals("49.8", text(activity, R.id.track_best_lap_x30));
        // Genk has no X30 transmission and no Rotax Max Senior best lap, so those rows are hidden.
        assertEquals(View.GONE, visibility(activity, R.id.track_row_transmission_x30));
        assertEquals(View.GONE, visibility(activity, R.id.track_row_best_lap_rotax_max_senior));

        Intent website = click(activity, R.id.track_website);
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals("http://genk.example/", website.getDataString());
        // The hotel link appends gpsX, then gpsY as longitude, to the prefix. The map query puts
        // both coordinates and the track name in a geo URI.
        assertEquals(TrackActivity.HOTEL_URL_PREFIX + "50.99&longitude=5.5", click(activity, R.id.track_hotel).getDataString());
        assertEquals(Uri.parse("geo:0,0?q=50.99, 5.5 (Genk)"), click(activity, R.id.track_map).getData());
        // With the unpaid billing bound, the jetting button opens the intro screen.
        assertEquals(RotaxMaxSeniorJettingIntroActivity.class.getName(), click(activity, R.id.track_jetting).getComponent().getClassName());

        // The transmission 12x80 is split into front and rear counts for the gear ratio screen.
        Intent ratio = click(activity, R.id.track_ratio_button_transmission_rotax_max_senior);
        GearRatioActivity gearRatio = Robolectric.buildActivity(GearRatioActivity.class, ratio).setup().get();
        assertEquals("12 80", text(gearRatio, R.id.frontCount) + " " + text(gearRatio, R.id.rearCount));
    }

    /** From the link, nobody logged in: the guest logs in and the track is loaded by its id, without jetting. */
    @Test
    public void fromLinkLoadsTheTrackById() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://lapsite.example/TrackActivity/5"));
        // The package manager routes this link to TrackActivity. The last path part, 5, is Laval's
        // id in TRACKS.
        assertEquals(TrackActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        TrackActivity activity = open(link);

        assertFalse(activity.isFinishing());
        assertEquals("Laval", text(activity, R.id.track_name));
        assertEquals(View.VISIBLE, visibility(activity, R.id.trackContentLinearLayout));
        assertEquals(View.GONE, visibility(activity, R.id.trackProgressBarLayout));
        assertEquals(View.GONE, visibility(activity, R.id.jettingLinearLayout));
    }

    /** Owning Senior jetting, the jetting button opens it with the track's location. */
    @Test
    public void ownedJettingOpensWithTheTrackLocation() {
        TestSupport.bindBilling(TestSupport.paid(BillingFeature.ROTAX_MAX_SENIOR_JETTING));
        Track track = new Track();
        track.setTrackName("Genk");
        track.setGpsX(50.99);
        track.setGpsY(5.5);
        // The track travels in the intent rather than being loaded from the store.
        TrackActivity activity = open(TestSupport.parcel(new Intent().putExtra("track", track)));

        Intent jetting = click(activity, R.id.track_jetting);
        assertEquals(RotaxMaxSeniorJettingActivity.class.getName(), jetting.getComponent().getClassName());
        // The location extra joins gpsX and gpsY with a comma and no space.
        assertEquals("50.99,5.5", jetting.getStringExtra("location"));
    }

    /** A zero length or strip count shows "?", a zero width hides its row, a zero coordinate or a blank website hides those buttons. */
    @Test
    public void zeroValuesCountAsEmpty() {
        Track track = new Track();
        track.setTrackName("Zero");
        track.setLength(0);
        track.setWidth(0.0);
        track.setMagneticStrips(0);
        track.setGpsX(0.0);
        // Only gpsX is zero, yet that alone hides both the map and hotel buttons.
        track.setGpsY(2.0);
        // A website of a single space counts as blank.
        track.setWebsite(" ");
        TrackActivity activity = open(TestSupport.parcel(new Intent().putExtra("track", track)));

        // A zero length or strip count shows a question mark, while a zero width hides its whole
        // row.
        assertEquals("? ?", text(activity, R.id.track_length) + " " + text(activity, R.id.track_magnetic_strips));
        assertEquals(View.GONE, visibility(activity, R.id.track_row_width));
        assertEquals(View.GONE, visibility(activity, R.id.track_map_layout));
        assertEquals(View.GONE, visibility(activity, R.id.track_hotel_layout));
        assertEquals(View.GONE, visibility(activity, R.id.track_website_layout));
    }
}
