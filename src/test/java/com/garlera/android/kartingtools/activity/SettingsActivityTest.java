/*
 * Checks the settings fragment against preference keys that other screens read. Each boolean key
 * must be a two-state preference and each text key an edit-text preference. The country list must
 * use the resource arrays for its values and labels. Tapping the miles-per-hour row in the list
 * then has to change the unit that a newly opened average speed calculator prints.
 */
package com.garlera.android.kartingtools.activity;

import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.TwoStatePreference;
import android.widget.ListView;
import android.widget.TextView;

import com.garlera.android.kartingtools.mvp.view.AverageSpeedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen offers every key the code reads, and a change reaches the screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /** Keys read with getBoolean: UnitConversionUtil, FuelOilMixActivity, the setup fields. */
    private static List<String> booleanKeys() {
        List<String> keys = new ArrayList<>(Arrays.asList("usemph", "usefahrenheit", "usefoot", "usemile", "useinch", "useoilratio"));
        // Every continuation string starts with a space, so splitting on " " keeps the field names
        // from running together.
        for (String field : ("Name Driver Engine Asphalt Temperature Tyres LeftFrontTyrePressure RightFrontTyrePressure"
                + " LeftRearTyrePressure RightRearTyrePressure FrontTrackWidth RearTrackWidth FrontRideHeight RearRideHeight"
                + " RearAxle RearHubs FrontTorsionBar RearTorsionBar MinRpm MaxRpm MainJet IdleJet NeedlePosition NeedleType"
                + " NeedleHolder HighSpeedMixtureScrew LowSpeedMixtureScrew Camber Caster Toe GearRatio").split(" ")) {
            keys.add("hideSetupField" + field);
        }
        return keys;
    }

    /** Keys read with getString (and "country", below). */
    private static final List<String> TEXT_KEYS = Arrays.asList("fueloilmixpercentageratio", "driver1name", "driver2name",
            "driver3name", "alfanoImportMacAddress", "alfanoImportPassword", "ktImportMacAddress", "promoCode");

    @Test
    public void everyKeyTheCodeReadsIsOfferedAndAUnitChangeReachesTheCalculator() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The preference fragment is committed through the main looper and is found in its
        // placeholder only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment fragment = (SettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.preferenceScreenPlaceholder);
        for (String key : booleanKeys()) {
            // TwoStatePreference covers both the checkbox and the switch kinds; the key is the
            // failure message.
            assertTrue(key, fragment.findPreference(key) instanceof TwoStatePreference);
        }
        for (String key : TEXT_KEYS) {
            assertTrue(key, fragment.findPreference(key) instanceof EditTextPreference);
        }
        ListPreference country = (ListPreference) fragment.findPreference("country");
        assertArrayEquals(settings.getResources().getStringArray(R.array.countries_key_array), country.getEntryValues());
        assertArrayEquals(settings.getResources().getStringArray(R.array.countries_label_array), country.getEntries());

        ListView list = fragment.getListView();
        Preference mph = fragment.findPreference("usemph");
        // Finds the row by identity in the list adapter; a missing preference would run past the
        // end of the adapter.
        int position = 0;
        while (list.getAdapter().getItem(position) != mph) {
            position++;
        }
        // Clicking the row toggles the unset preference to checked, as the real list would.
        shadowOf(list).performItemClick(position);
        assertTrue(((TwoStatePreference) mph).isChecked());

        // The calculator is created after the toggle and converts 77.94 km/h ÷ 1.609344 ≈ 48.43
        // mph, printed with a leading space.
        AverageSpeedActivity calculator = Robolectric.buildActivity(AverageSpeedActivity.class).setup().get();
        // The default 1200 m in 55.43 s: 77.94 km/h.
        assertEquals(" 48.43 Mph", ((TextView) calculator.findViewById(R.id.averageSpeedResult)).getText().toString());
    }
}
