/*
 * Checks UnitFormatter's number format and that each unit preference changes only its own value
 * and suffix. The locale is pinned to US around each test, so decimals use a dot. With true,
 * format shows up to two decimals; with false it shows a whole number.
 */
package com.garlera.android.kartingtools.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnitFormatterTest {

    private static final String[] FLAGS = {"usefahrenheit", "usemph", "usefoot", "usemile"};
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Default locale from before the test, put back in tearDown so later tests keep it.
     */
    private Locale saved;

    @Before
    public void setUp() {
        saved = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @After
    public void tearDown() {
        Locale.setDefault(saved);
    }

    @Test
    public void twoHalfEvenDecimalsOrWholeNumberWithoutGrouping() {
        // 1234.567 rounds to 1234.57 with no grouping comma, even in the US locale.
        assertEquals("1234.57", UnitFormatter.format(1234.567, true));
        assertEquals("2", UnitFormatter.format(2.0, true));
        // Without decimals, 2.5 rounds half-even down to 2.
        assertEquals("2", UnitFormatter.format(2.5, false));
    }

    @Test
    public void nullLengthsAndQuantityGiveNull() {
        assertNull(UnitFormatter.formatLongLength(null, context));
        assertNull(UnitFormatter.formatMediumLength(null, context));
        assertNull(UnitFormatter.formatQuantity(null));
    }

    @Test
    public void eachFlagSwitchesOnlyItsOwnValueAndSuffix() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        for (String on : FLAGS) {
            SharedPreferences.Editor editor = prefs.edit();
            for (String flag : FLAGS) {
                editor.putBoolean(flag, flag.equals(on));
            }
            editor.commit();
            // 5000 m is 3.107 mi, shown as 3.11mi with no space before the suffix.
            assertEquals(on, on.equals("usemile") ? "3.11mi" : "5000m",
                    UnitFormatter.formatLongLength(5000, context));
            // 10 m is 32.808 ft, shown as 32.81ft.
            assertEquals(on, on.equals("usefoot") ? "32.81ft" : "10m",
                    UnitFormatter.formatMediumLength(10.0, context));
            // Speed alone puts a space before its unit.
            assertEquals(on, on.equals("usemph") ? "62.14 Mph" : "100 Kmh",
                    UnitFormatter.formatSpeed(100.0, context, true));
            // 21 °C gives 69 °F by the truncating conversion.
            assertEquals(on, on.equals("usefahrenheit") ? "69\u00b0F" : "21\u00b0C",
                    UnitFormatter.formatTemperature(21, context));
        }
    }
}
