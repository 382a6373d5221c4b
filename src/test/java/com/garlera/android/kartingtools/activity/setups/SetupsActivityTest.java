/*
 * Robolectric tests of the setups list screen: the toolbar spinner of tracks, the rows it lists,
 * the sort menu and the empty state. Each test saves setups under one or more users with the
 * static setup helper, which SetupActivityTest also calls. Only then does it open the screen with
 * open(), so the screen finds them on its first load. The list helpers read the SetupsListFragment
 * of the screen held in activity. names() and spinner() idle first, so pending loads finish before
 * rows or toolbar children are read.
 */
package com.garlera.android.kartingtools.activity.setups;

import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.garlera.android.kartingtools.activity.Accounts;
import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.setups.SetupsListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetupsActivityTest {

    /**
     * Set by open(). The list, row, spinner and sort helpers all read it.
     */
    private SetupsActivity activity;

    @Before
    public void setUp() throws Exception {
        Accounts.freshStart();
    }

    /**
     * Saves under whichever user is current, with no callback. It returns the same object so
     * callers can change it further or read its id.
     */
    static Setup setup(String name, String track, String driver, String asphalt, Long bestLap, long date) {
        Setup setup = new Setup();
        setup.setName(name);
        setup.setTrack(track);
        setup.setDriver(driver);
        setup.setAsphalt(asphalt);
        setup.setBestLapTimeInMilis(bestLap);
        setup.setDateTime(new Date(date));
        Accounts.client().appData("Setup", Setup.class).save(setup, null);
        return setup;
    }

    private SetupsListFragment list() {
        return (SetupsListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.setupsListFragment);
    }

    private View row(int position) {
        // A null convertView makes the adapter build a new row on each call, so what a row shows
        // does not depend on views built earlier.
        return list().getListAdapter().getView(position, null, list().getListView());
    }

    private List<String> names() {
        Accounts.idle();
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list().getListAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((TextView) row(i).findViewById(R.id.setupListItemName)).getText().toString());
        }
        return names;
    }

    private Spinner spinner() {
        Accounts.idle();
        ViewGroup toolbar = (ViewGroup) activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Only direct toolbar children are checked. Null means no spinner, which noSetupText
            // expects for a user without setups.
            if (toolbar.getChildAt(i) instanceof Spinner) {
                return (Spinner) toolbar.getChildAt(i);
            }
        }
        return null;
    }

    private void open() {
        activity = Robolectric.buildActivity(SetupsActivity.class).setup().get();
        Accounts.idle();
    }

    /** Picks the entry of the toolbar's sort menu. */
    private void sortBy(int titleId) {
        // The sort entries come from the submenu of the first toolbar item and are matched by
        // their resource title.
        SubMenu sort = shadowOf(activity).getOptionsMenu().getItem(0).getSubMenu();
        for (int i = 0; i < sort.size(); i++) {
            if (sort.getItem(i).getTitle().equals(activity.getString(titleId))) {
                activity.onOptionsItemSelected(sort.getItem(i));
            }
        }
    }

    /** The spinner holds the user's tracks; a choice lists its setups, remembered; another user's never show. */
    @Test
    public void spinnerOfTheUsersTracksListsTheChosenTracksSetups() {
        Accounts.user("other@kart.example", "pw");
        // Setups of another user, including one at Zolder, a track that must never reach the
        // spinner.
        setup("Theirs", "Genk", "Max", "Dry", 50000L, 1000L);
        setup("Theirs too", "Zolder", "Max", "Dry", 50000L, 1000L);
        Accounts.user("me@kart.example", "pw");
        setup("Morning", "Genk", "Lea", "Dry", 62000L, 1000L);
        setup("Rain", "Mariembourg", "Max", "Wet", 61000L, 1000L);
        setup("Evening", "Mariembourg", "Max", "Dry", 59000L, 2000L);
        open();

        Spinner spinner = spinner();
        // Two tracks, not three, because Zolder belongs only to the other user.
        assertEquals(2, spinner.getAdapter().getCount());
        assertEquals("Genk", spinner.getAdapter().getItem(0));
        assertEquals("Mariembourg", spinner.getAdapter().getItem(1));
        // The first track is chosen at start and lists its one setup.
        assertEquals(Arrays.asList("Morning"), names());

        spinner.setSelection(1);
        // Newest date first: Evening at 2000 comes before Rain at 1000.
        assertEquals(Arrays.asList("Evening", "Rain"), names());
        assertEquals("Mariembourg", PreferenceManager.getDefaultSharedPreferences(activity).getString("currentTrackName", null));
        TextView best = (TextView) row(0).findViewById(R.id.setupListItemBestLapTime);
        // 59000 ms shows as 59.00. The faster of the two setups (59000 against 61000) gets the
        // accent colour, and the slower one the primary colour.
        assertEquals("59.00", best.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.accent), best.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(activity, R.color.primary),
                ((TextView) row(1).findViewById(R.id.setupListItemBestLapTime)).getCurrentTextColor());

        // A new screen restores the chosen track from the preference.
        open();
        assertEquals(1, spinner().getSelectedItemPosition());
        assertEquals(Arrays.asList("Evening", "Rain"), names());
    }

    /** Each entry of the sort menu orders the chosen track's setups by its column. */
    @Test
    public void eachSortOrder() {
        Accounts.user("me@kart.example", "pw");
        setup("A", "Genk", "Zoe", "Dry", 61000L, 1000L);
        setup("B", "Genk", "Max", "Wet", 63000L, 3000L);
        setup("C", "Genk", "Lea", null, 62000L, 2000L);
        open();
        // The default order is by date, newest first: B 3000, C 2000, A 1000.
        assertEquals(Arrays.asList("B", "C", "A"), names());
        sortBy(R.string.setup_field_driver);
        // Driver names in ascending order give C, B, A.
        assertEquals(Arrays.asList("C", "B", "A"), names());
        sortBy(R.string.setup_field_asphalt);
        // C has no asphalt and comes first, then Dry before Wet.
        assertEquals(Arrays.asList("C", "A", "B"), names());
        sortBy(R.string.setup_field_best_lap_time);
        // Best lap ascending: 61000, 62000, 63000.
        assertEquals(Arrays.asList("A", "C", "B"), names());
        sortBy(R.string.setup_field_date_time);
        // Choosing date again returns to newest first.
        assertEquals(Arrays.asList("B", "C", "A"), names());
    }

    /** A row's view used again for another setup shows that setup's values only. */
    @Test
    public void reusedRowShowsItsOwnSetupOnly() {
        Accounts.user("me@kart.example", "pw");
        setup("Full", "Genk", "Max", "Dry", 60000L, 2000L);
        // A setup with only a track and a date. It is dated earlier, so it sits in row 1 under the
        // date order.
        setup(null, "Genk", null, null, null, 1000L);
        open();
        Accounts.idle();
        ListAdapter adapter = list().getListAdapter();
        // Row 0's view, filled for the full setup, is passed back as convertView for the bare one.
        // It must clear the name and hide the driver layout.
        View reused = adapter.getView(1, row(0), list().getListView());
        assertEquals("", ((TextView) reused.findViewById(R.id.setupListItemName)).getText().toString());
        assertEquals(View.GONE, reused.findViewById(R.id.setupListItemDriverLayout).getVisibility());
        // When the view is reused again for the full setup, every layout hidden before must show
        // again.
        reused = adapter.getView(0, reused, list().getListView());
        for (int layout : new int[]{R.id.setupListItemDriverLayout, R.id.setupListItemBestLapTimeLayout, R.id.setupListItemAsphaltLayout}) {
            assertEquals(View.VISIBLE, reused.findViewById(layout).getVisibility());
        }
    }

    /** A user without setups gets no spinner and the "no setup" text. */
    @Test
    public void noSetupText() {
        Accounts.user("new@kart.example", "pw");
        open();
        // No setups means no track, so no spinner is added to the toolbar.
        assertNull(spinner());
        TextView empty = (TextView) list().getListView().getEmptyView();
        assertEquals(activity.getString(R.string.setup_no_setup), empty.getText().toString());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
