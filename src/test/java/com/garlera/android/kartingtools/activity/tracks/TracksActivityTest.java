/*
 * Robolectric tests of the tracks list screen, plus the shared fixture that TrackActivityTest also
 * uses. Before each test, seedTracks rebuilds the Kinvey client and writes TRACKS into its files
 * folder, so every screen opened afterwards lists those five tracks. The country shown comes from
 * the preference set by setCountry or, without it, from the SIM country set by setSim. rows()
 * renders each row as name, zip and city, so order and content compare as strings. Menu items are
 * picked by id through the activity's shadow, and each pick is followed by idling the main looper
 * before rows are read.
 */
package com.garlera.android.kartingtools.activity.tracks;

import com.garlera.android.kartingtools.TestSupport;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.ListFragment;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import android.widget.TextView;

import com.garlera.android.kartingtools.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TracksActivityTest {

    /**
     * Three Belgian and two French tracks. Genk carries every field TrackActivityTest shows,
     * Anneville a zero gpsX, and Laval has id 5 for the link test.
     */
    static final String TRACKS = "[{'id':1,'trackName':'Zolder','zipCode':'3550','city':'Heusden','country':'Belgium'},"
            + "{'id':2,'trackName':'Genk','address':'Kartingstraat 1','zipCode':'3600','city':'Genk','country':'Belgium',"
            + "'phone':'+32 89 000000','length':1360,'width':8.0,'magneticStrips':3,'gpsX':50.99,'gpsY':5.5,"
            + "'transmissionRotaxMaxSenior':'12x80','bestLapX30':'49.8','website':'http://genk.example/'},"
            + "{'id':3,'trackName':'Mariembourg','zipCode':'5660','city':'Couvin','country':'Belgium'},"
            + "{'id':4,'trackName':'Anneville','zipCode':'76000','city':'Rouen','country':'France','gpsX':0,'gpsY':2.0},"
            + "{'id':5,'trackName':'Laval','zipCode':'53000','city':'Laval','country':'France','gpsX':48.07,'gpsY':-0.77}]";

    /** A fresh backend (the Kinvey client is rebuilt on this test's files folder) holding TRACKS. */
    static void seedTracks() throws Exception {
        TestSupport.freshKinveyClient();
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "kinvey");
        // The result of mkdirs is ignored, since the folder may already exist.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "Track.json"))) {
            // Single quotes are swapped for double ones before writing, so the file is valid JSON.
            out.write(TRACKS.replace('\'', '"').getBytes("UTF-8"));
        }
    }

    static void setCountry(String country) {
        // commit writes at once, so the setting is in place before a screen opens.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("country", country).commit();
    }

    static TracksActivity open() {
        TracksActivity activity = Robolectric.buildActivity(TracksActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static ListView list(TracksActivity activity) {
        return ((ListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.tracksListFragment)).getListView();
    }

    /** Each row as "name zip city". */
    static List<String> rows(TracksActivity activity) {
        ListView list = list(activity);
        List<String> rows = new ArrayList<>();
        // A null adapter is read as no rows.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // A new row for each position, built without a convertView.
            android.view.View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.trackListItemName)).getText() + " "
                    + ((TextView) row.findViewById(R.id.trackListItemZipCode)).getText() + " "
                    + ((TextView) row.findViewById(R.id.trackListItemCity)).getText());
        }
        return rows;
    }

    private static void setSim(String iso) {
        Context app = RuntimeEnvironment.getApplication();
        // Sets the ISO code that the shadowed telephony service reports for the SIM.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso(iso);
    }

    @Before
    public void setUp() throws Exception {
        seedTracks();
    }

    /** The settings' country (over the SIM's), each sort, another country from the menu, Suggest a track. */
    @Test
    public void listsTheCountryTracksSortsChangesCountryAndSuggests() {
        setCountry("Belgium");
        // The SIM says France, but the country setting wins.
        setSim("fr");
        TracksActivity activity = open();

        assertEquals("Belgium", activity.getSupportActionBar().getTitle());
        // The default order is by track name.
        assertEquals(Arrays.asList("Genk 3600 Genk", "Mariembourg 5660 Couvin", "Zolder 3550 Heusden"), rows(activity));
        // The rows show that item 11 sorts by zip code: 3550, 3600, 5660.
        shadowOf(activity).clickMenuItem(11);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Zolder 3550 Heusden", "Genk 3600 Genk", "Mariembourg 5660 Couvin"), rows(activity));
        // Item 12 sorts by city: Couvin, Genk, Heusden.
        shadowOf(activity).clickMenuItem(12);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Mariembourg 5660 Couvin", "Genk 3600 Genk", "Zolder 3550 Heusden"), rows(activity));

        // France is entry 8 of the country arrays; the city sort is kept
        shadowOf(activity).clickMenuItem(100 + 8);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("France", activity.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Laval 53000 Laval", "Anneville 76000 Rouen"), rows(activity));
        // Item 10 returns to name order.
        shadowOf(activity).clickMenuItem(10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Anneville 76000 Rouen", "Laval 53000 Laval"), rows(activity));

        // Item 20 starts an email to the contact address, with the suggest subject and body.
        shadowOf(activity).clickMenuItem(20);
        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[]{activity.getString(R.string.contact_email)}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(activity.getString(R.string.tracks_menu_suggest), email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.tracks_menu_suggest_email), email.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Without a country setting: the SIM's country, any case; a SIM country not in the list gives United States. */
    @Test
    public void withoutSettingTheSimCountryElseUnitedStates() {
        // No country is set here, so the lower-case SIM code alone picks Belgium.
        setSim("be");
        TracksActivity activity = open();
        assertEquals("Belgium", activity.getSupportActionBar().getTitle());
        assertEquals(3, rows(activity).size());

        // A new screen reads the changed SIM code. No track in TRACKS is in the United States, so
        // the list is empty.
        setSim("xx");
        activity = open();
        assertEquals("United States", activity.getSupportActionBar().getTitle());
        assertEquals(0, rows(activity).size());
    }

    /** The world map waits for the storage permission; a refusal opens nothing and says why. */
    @Test
    public void worldMapRefusedWithoutStoragePermission() {
        setCountry("Belgium");
        TracksActivity activity = open();
        // Item 30 asks for the permission instead of opening the map.
        shadowOf(activity).clickMenuItem(30);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        // The permission result below must use this same request code.
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);

        activity.onRequestPermissionsResult(7, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // The permission request intent was already taken above, so null means the denial started
        // nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.all_permission_write_storage_never_ask), ShadowToast.getTextOfLatestToast());
    }
}
