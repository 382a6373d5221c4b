/*
 * Drives the tracks screen through to the world map and into a single track, checking which
 * markers the map lists for seeded tracks with the country set to Belgium. Steps must run in this
 * order: open the tracks list, pick the map menu item, answer the storage permission request,
 * launch the map from the intent that follows, read its marker rows, then tap one and build the
 * track screen from the intent it starts.
 */
package com.garlera.android.kartingtools.activity.tracks;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garlera.android.kartingtools.TestSupport;
import com.garlera.android.kartingtools.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs under Robolectric, so activities, shadows and the main looper work without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class TracksMapActivityTest {

    /** With the storage permission, one marker per track with GPS (name, zip and city); a tap opens that track. */
    @Test
    public void worldMapShowsTracksWithGpsAndOpensOne() throws Exception {
        TracksActivityTest.seedTracks();
        TracksActivityTest.setCountry("Belgium");
        TracksActivity tracks = TracksActivityTest.open();
        // The test relies on the tracks screen using menu item id 30 and permission request code 7
        // below.
        shadowOf(tracks).clickMenuItem(30);
        // Discards the activity started by the menu click, so the next read returns the one
        // started after the permission result.
        shadowOf(tracks).getNextStartedActivity();
        // Grants the permission in the shadow application before the result is delivered, so the
        // activity finds it held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tracks.onRequestPermissionsResult(7, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent map = shadowOf(tracks).getNextStartedActivity();
        assertEquals(TracksMapActivity.class.getName(), map.getComponent().getClassName());

        TracksMapActivity activity = Robolectric.buildActivity(TracksMapActivity.class, map).setup().get();
        // Runs work posted to the main looper, so the marker list is filled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The first child of the map fragment's root view is taken as the marker list.
        ListView markers = (ListView) ((ViewGroup) activity.getSupportFragmentManager()
                .findFragmentById(R.id.mapFragment).getView()).getChildAt(0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < markers.getAdapter().getCount(); i++) {
            // Passing null as the recycled view makes the adapter build a fresh row; child 0 holds
            // the name, child 1 the zip and city.
            ViewGroup row = (ViewGroup) markers.getAdapter().getView(i, null, markers);
            rows.add(((TextView) row.getChildAt(0)).getText() + " / " + ((TextView) row.getChildAt(1)).getText());
        }
        // Zolder and Mariembourg have no position, Anneville a zero latitude
        assertEquals(Arrays.asList("Genk / 3600 Genk", "Laval / 53000 Laval"), rows);

        // Position 1 is the second row, Laval, which the track screen must then show.
        markers.performItemClick(markers.getAdapter().getView(1, null, markers), 1, 1);
        Intent open = shadowOf(activity).getNextStartedActivity();
        // The started intent goes through TestSupport.parcel before the track screen is built from
        // it.
        TrackActivity track = Robolectric.buildActivity(TrackActivity.class, TestSupport.parcel(open)).setup().get();
        assertEquals("Laval", ((TextView) track.findViewById(R.id.track_name)).getText().toString());
    }
}
