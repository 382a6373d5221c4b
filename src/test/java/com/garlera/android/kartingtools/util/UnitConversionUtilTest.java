/*
 * Checks UnitConversionUtil's conversions and that each one follows only its own boolean
 * preference. The flags are turned on one at a time in Robolectric's default shared preferences.
 */
package com.garlera.android.kartingtools.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnitConversionUtilTest {

    /**
     * All five unit flags; each pass sets every one, true only for the flag under test, so no
     * setting carries over from the pass before.
     */
    private static final String[] FLAGS = {"usefahrenheit", "useinch", "usemph", "usefoot", "usemile"};
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void celsiusToFahrenheitTruncatesBeforeAdding32() {
        // 21 * 9 / 5 = 37.8, truncated to 37, plus 32 is 69.
        assertEquals(69, UnitConversionUtil.convertCelciusToFahrenheit(21));
        assertEquals(31, UnitConversionUtil.convertCelciusToFahrenheit(-1)); // -1.8 truncates to -1
        assertEquals(-40, UnitConversionUtil.convertCelciusToFahrenheit(-40));
    }

    @Test
    public void eachFlagConvertsOnlyItsOwnMeasure() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        for (String on : FLAGS) {
            SharedPreferences.Editor editor = prefs.edit();
            for (String flag : FLAGS) {
                editor.putBoolean(flag, flag.equals(on));
            }
            editor.commit();
            assertEquals(on, on.equals("usefahrenheit") ? 69 : 21,
                    UnitConversionUtil.convertCelciusToFahrenheitIfNecessary(21, context));
            // With useinch, 10 in becomes 25.4 cm; otherwise the value passes unchanged.
            assertEquals(on, on.equals("useinch") ? 25.4 : 10.0,
                    UnitConversionUtil.convertInchToCmIfNecessary(10.0, context), 1e-9);
            assertEquals(on, on.equals("usemph") ? 62.1371192237334 : 100.0,
                    UnitConversionUtil.convertKmhToMphIfNecessary(100.0, context), 1e-9);
            // 10 m is 32.808399 ft.
            assertEquals(on, on.equals("usefoot") ? 32.808399 : 10.0,
                    UnitConversionUtil.convertMeterToFootIfNecessary(10.0, context), 1e-9);
            // 1609 m is 1.609 km, times 0.621371192237334 miles per km.
            assertEquals(on, on.equals("usemile") ? 1.609 * 0.621371192237334 : 1609.0,
                    UnitConversionUtil.convertMeterToMileIfNecessary(1609, context), 1e-9);
        }
    }
}
