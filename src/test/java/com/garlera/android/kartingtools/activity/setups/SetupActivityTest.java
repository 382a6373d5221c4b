/*
 * Robolectric tests of the setup editing screen, run against the Kinvey-backed store of the user
 * made current in setUp. Each test opens SetupActivity through one of the open helpers. Those
 * helpers record the screen in the activity field, which field, type, text and menu read, so a
 * screen must be opened before any of them is used. Edits go through type, which focuses a field,
 * sets its text and moves focus away. Results are checked both on screen and in the store through
 * stored(). Accounts.idle() follows each step that starts work, before its outcome is read.
 */
package com.garlera.android.kartingtools.activity.setups;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.garlera.android.kartingtools.TestSupport;
import com.garlera.android.kartingtools.activity.Accounts;
import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.components.SuggestionEditText;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.setups.SetupsListFragment;
import com.kinvey.android.callback.KinveyListCallback;
import com.kinvey.java.Query;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {

    /**
     * The screen under test. Only open(ActivityController) sets it, and it is replaced whenever a
     * test opens another screen, such as the copy made by Duplicate.
     */
    private SetupActivity activity;

    @Before
    public void setUp() throws Exception {
        // Resets the accounts before each test and makes the default user current. Most tests save
        // and read setups under that user; the suggestions test switches to others.
        Accounts.freshStart();
        Accounts.user("me@kart.example", "pw");
    }

    /** The user's setups as the store holds them. */
    private static List<Setup> stored() {
        // Filled only inside onSuccess, so what is returned depends on the callback having run by
        // the time Accounts.idle() returns. An empty result array gives an empty list.
        final List<Setup> found = new ArrayList<>();
        // An empty Query sets no condition, so every setup the store returns is collected.
        Accounts.client().appData("Setup", Setup.class).get(new Query(), new KinveyListCallback<Setup>() {
            @Override
            public void onSuccess(Setup[] result) {
                found.addAll(Arrays.asList(result));
            }

            @Override
            public void onFailure(Throwable error) {
                // A failed query fails the test here, instead of returning an empty list that a
                // size check could mistake for a deletion.
                throw new AssertionError(error);
            }
        });
        Accounts.idle();
        return found;
    }

    private SetupActivity open(Intent intent) {
        // setup() takes the screen through create, start and resume. open(ActivityController) then
        // records the screen and idles it.
        return open(Robolectric.buildActivity(SetupActivity.class, TestSupport.parcel(intent)).setup());
    }

    private SetupActivity open(ActivityController<SetupActivity> screen) {
        // Keeps the controller's activity for the helpers below. The idle that follows lets the
        // setup created or loaded at start reach the screen.
        activity = screen.get();
        Accounts.idle();
        return activity;
    }

    private static Intent intent(Setup setup) {
        return new Intent(RuntimeEnvironment.getApplication(), SetupActivity.class).putExtra("setup", setup);
    }

    private SetupActivity open(Setup setup) {
        return open(intent(setup));
    }

    private EditText field(int id) {
        return (EditText) activity.findViewById(id);
    }

    /** Types into the field, then leaves it. */
    private EditText type(int id, String text) {
        EditText field = field(id);
        field.requestFocus();
        field.setText(text);
        // Moving focus to the content layout takes it off the field. The tests show that leaving a
        // field is what saves it and fills linked fields, so setting text alone would not reach
        // the store.
        activity.findViewById(R.id.setupContentLinearLayout).requestFocus();
        Accounts.idle();
        // Returned so callers can check the error the field got on losing focus.
        return field;
    }

    /** Picks the toolbar item with this title. */
    private void menu(String title) {
        Menu menu = shadowOf(activity).getOptionsMenu();
        // Every item with a matching title is selected. If none matches, nothing happens and the
        // test carries on without the action.
        for (int i = 0; i < menu.size(); i++) {
            if (title.equals(menu.getItem(i).getTitle())) {
                activity.onOptionsItemSelected(menu.getItem(i));
            }
        }
    }

    private String text(int id) {
        return field(id).getText().toString();
    }

    /** Add opens a new setup; a field is saved on leaving it; a tyre pressure fills the others; Back lists the track. */
    @Test
    public void addOpensANewSetupSavedFieldByField() {
        // The add flow begins on the list screen. Its add button starts SetupActivity, and that
        // started intent is opened as the screen under test.
        SetupsActivity setups = Robolectric.buildActivity(SetupsActivity.class).setup().get();
        Accounts.idle();
        setups.findViewById(R.id.setupAddButton).performClick();
        Accounts.idle();
        open(shadowOf(setups).getNextStartedActivity());
        // Opening the new screen already stores one setup, stamped with a date, before any field
        // is typed.
        assertEquals(1, stored().size());
        assertNotNull(stored().get(0).getDateTime());

        type(R.id.setupFieldName, "Sunny");
        type(R.id.setupFieldTrack, "Genk");
        assertEquals("Sunny", stored().get(0).getName());
        assertEquals("Genk", stored().get(0).getTrack());

        // In an empty form, one pressure fills the other three. The right rear value read from the
        // store shows the filled fields are saved as well.
        type(R.id.setupFieldLeftFrontTyrePressure, "0.85");
        for (int id : new int[] {R.id.setupFieldRightFrontTyrePressure, R.id.setupFieldLeftRearTyrePressure, R.id.setupFieldRightRearTyrePressure}) {
            assertEquals("0.85", text(id));
        }
        assertEquals(Double.valueOf(0.85), stored().get(0).getRightRearTyrePressure());

        // Back starts the list screen. It is built from that intent to check that the saved setup
        // is listed and that its track became the current-track preference.
        activity.onBackPressed();
        Accounts.idle();
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetupsActivity.class.getName(), back.getComponent().getClassName());
        setups = Robolectric.buildActivity(SetupsActivity.class, back).setup().get();
        Accounts.idle();
        SetupsListFragment list = (SetupsListFragment) setups.getSupportFragmentManager().findFragmentById(R.id.setupsListFragment);
        assertEquals(1, list.getListAdapter().getCount());
        assertEquals("Sunny", ((Setup) list.getListAdapter().getItem(0)).getName());
        assertEquals("Genk", PreferenceManager.getDefaultSharedPreferences(setups).getString("currentTrackName", null));
    }

    /** Leaving the screen saves the setup; back on it, the fields show again. */
    @Test
    public void leavingAndComingBackShowsTheFieldsAgain() {
        ActivityController<SetupActivity> screen = Robolectric.buildActivity(SetupActivity.class,
                TestSupport.parcel(intent(SetupsActivityTest.setup("Away", "Genk", null, "Dry", null, 1000L)))).setup();
        // The same controller is paused and stopped, then started and resumed. open is called
        // after each so the field points at the screen and pending work runs.
        open(screen.pause().stop());
        open(screen.start().resume());
        // After coming back the content shows and the progress bar is hidden, so loading has
        // finished.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.setupContentLinearLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.setupProgressBarLinearLayout).getVisibility());
    }

    /** Track and asphalt left empty show the empty-field error; an empty track is saved as unknown. */
    @Test
    public void trackAndAsphaltMustNotBeEmpty() {
        open(SetupsActivityTest.setup("Dry run", "Genk", null, "Dry", null, 1000L));
        // The name may be left empty: no error.
        assertNull(type(R.id.setupFieldName, "").getError());
        // A single space counts as empty for the track.
        assertEquals(activity.getString(R.string.validation_empty), type(R.id.setupFieldTrack, " ").getError().toString());
        assertEquals(activity.getString(R.string.validation_empty), type(R.id.setupFieldAsphalt, "").getError().toString());

        activity.onBackPressed();
        Accounts.idle();
        // The empty track is not stored blank but as the track-unknown string.
        assertEquals(activity.getString(R.string.setup_field_track_unknown), stored().get(0).getTrack());
    }

    /** A pressure or ride height fills its linked fields only while all of them are empty. */
    @Test
    public void linkedFieldsFillOnlyEmptyOnes() {
        open(SetupsActivityTest.setup("Linked", "Genk", null, "Dry", null, 1000L));
        // All four pressures are empty, so the right rear value also fills the left front.
        type(R.id.setupFieldRightRearTyrePressure, "0.7");
        assertEquals("0.7", text(R.id.setupFieldLeftFrontTyrePressure));
        // The others now hold 0.7, so a new left front value changes only its own field.
        type(R.id.setupFieldLeftFrontTyrePressure, "1.1");
        assertEquals("0.7", text(R.id.setupFieldRightFrontTyrePressure));
        assertEquals("0.7", text(R.id.setupFieldRightRearTyrePressure));

        type(R.id.setupFieldRearRideHeight, "30");
        assertEquals("30", text(R.id.setupFieldFrontRideHeight));
        type(R.id.setupFieldFrontRideHeight, "25");
        assertEquals("30", text(R.id.setupFieldRearRideHeight));
        // The stored front ride height is the typed 25, not the 30 filled in earlier.
        assertEquals(Double.valueOf(25), stored().get(0).getFrontRideHeight());
    }

    /** The settings' hide switches hide their field (a text field through its layout, a check box itself). */
    @Test
    public void hideSwitchesHideTheirFields() {
        // Committed before the screen opens, so both switches are set when it builds its fields.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("hideSetupFieldDriver", true).putBoolean("hideSetupFieldFrontTorsionBar", true).commit();
        open(SetupsActivityTest.setup("Hidden", "Genk", "Max", "Dry", null, 1000L));
        assertEquals(View.GONE, ((View) field(R.id.setupFieldDriver).getParent()).getVisibility());
        // The setup has a driver, yet the hidden field stays empty.
        assertEquals("", text(R.id.setupFieldDriver));
        assertEquals(View.GONE, activity.findViewById(R.id.setupFieldFrontTorsionBar).getVisibility());
        // Fields without a switch stay visible, so each switch hides only its own field.
        assertEquals(View.VISIBLE, ((View) field(R.id.setupFieldName).getParent()).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.setupFieldRearTorsionBar).getVisibility());
    }

    /** Duplicate opens a copy (name and suffix, no best lap); Delete asks, removes it and lists the rest. */
    @Test
    public void duplicateThenDelete() {
        Setup rain = SetupsActivityTest.setup("Rain", "Genk", "Max", "Wet", 61230L, 1000L);
        // setup() has already saved this setup. Setting a minimum RPM and saving again lets the
        // test check that the copy drops it.
        rain.setMinRPM(9000);
        Accounts.client().appData("Setup", Setup.class).save(rain, null);
        open(rain);
        menu("Duplicate");
        Accounts.idle();
        // Duplicate starts a new screen for the copy. Opening it makes that the screen the rest of
        // the test uses, Delete included.
        open(shadowOf(activity).getNextStartedActivity());
        assertEquals("Rain " + activity.getString(R.string.setup_copy_suffix), text(R.id.setupFieldName));
        assertEquals("", text(R.id.setupFieldBestLapTime));
        assertEquals("Max", text(R.id.setupFieldDriver));
        assertEquals(2, stored().size());
        // The copy is read at index 1, after the original.
        Setup copy = stored().get(1);
        assertNotEquals(rain.getId(), copy.getId());
        // Best lap time and minimum RPM are not carried into the copy, while the driver is.
        assertNull(copy.getBestLapTimeInMilis());
        assertNull(copy.getMinRPM());

        menu("Delete");
        // Delete asks first, with a confirmation message formatted with the copy's name.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.setup_delete_confirmation_message_setup, copy.getName()),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Accounts.idle();
        // Only the copy is removed, and the original keeps its id.
        assertEquals(1, stored().size());
        assertEquals(rain.getId(), stored().get(0).getId());
        Intent toList = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, toList.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP); // the deleted setup's screen goes
        SetupsActivity setups = Robolectric.buildActivity(SetupsActivity.class, toList).setup().get();
        Accounts.idle();
        ListAdapter list = ((SetupsListFragment) setups.getSupportFragmentManager().findFragmentById(R.id.setupsListFragment)).getListAdapter();
        assertEquals(1, list.getCount());
        assertEquals("Rain", ((Setup) list.getItem(0)).getName());
    }

    /** Each suggestion field offers the user's earlier values of its column (not another user's); asphalt dry / wet. */
    @Test
    public void suggestionsOfferTheUsersEarlierValues() {
        // Another user saves a setup with a different track and driver. None of its values may
        // appear among this user's suggestions.
        Accounts.user("other@kart.example", "pw");
        SetupsActivityTest.setup("Theirs", "Zolder", "Zed", "Dry", null, 1000L);
        // Switching to a further user makes the setup saved next the only one of the current user.
        Accounts.user("me2@kart.example", "pw");
        Setup earlier = SetupsActivityTest.setup("Earlier", "Genk", "Max", "Wet", null, 1000L);
        earlier.setEngine("Rotax");
        earlier.setNeedleType("K98");
        earlier.setNeedleHolder("Std");
        earlier.setLowSpeedMixtureScrew("1.5");
        earlier.setHighSpeedMixtureScrew("2");
        earlier.setTyres("Vega");
        earlier.setRearAxle("Hard");
        earlier.setRearHubs("Long");
        Accounts.client().appData("Setup", Setup.class).save(earlier, null);
        // The opened setup has only a date. Each field still offers exactly one value, so its
        // empty fields add no suggestion.
        Setup fresh = new Setup();
        fresh.setDateTime(new Date());
        open(fresh);

        int[] ids = {R.id.setupFieldDriver, R.id.setupFieldTrack, R.id.setupFieldEngine, R.id.setupFieldNeedleType,
                R.id.setupFieldNeedleHolder, R.id.setupFieldLowSpeedMixtureScrew, R.id.setupFieldHighSpeedMixtureScrew,
                R.id.setupFieldTyres, R.id.setupFieldRearAxle, R.id.setupFieldRearHubs};
        String[] values = {"Max", "Genk", "Rotax", "K98", "Std", "1.5", "2", "Vega", "Hard", "Long"};
        for (int i = 0; i < ids.length; i++) {
            ListAdapter adapter = ((SuggestionEditText) field(ids[i])).getAdapter();
            // The expected value doubles as the failure message, naming the field whose count is
            // wrong.
            assertEquals(values[i], 1, adapter.getCount());
            assertEquals(values[i], adapter.getItem(0));
        }
        // Asphalt's first two suggestions are the dry and wet resource strings, in that order.
        ListAdapter asphalt = ((SuggestionEditText) field(R.id.setupFieldAsphalt)).getAdapter();
        assertEquals(Arrays.asList(activity.getString(R.string.setup_field_asphalt_value_dry), activity.getString(R.string.setup_field_asphalt_value_wet)),
                Arrays.asList(asphalt.getItem(0), asphalt.getItem(1)));

        SuggestionEditText driver = (SuggestionEditText) field(R.id.setupFieldDriver);
        // Focus alone opens the suggestion popup, with no text typed.
        driver.requestFocus();
        Accounts.idle();
        assertTrue(driver.isPopupShowing());
    }
}
