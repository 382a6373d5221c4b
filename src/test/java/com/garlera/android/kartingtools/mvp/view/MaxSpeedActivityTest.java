/*
 * Checks the max speed screen. The default inputs give a speed, and each of the four fields
 * rejects a value just outside its range, blanking the result. The useinch preference switches the
 * wheel field to inches.
 */
package com.garlera.android.kartingtools.mvp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garlera.android.kartingtools.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MaxSpeedActivityTest {

    private MaxSpeedActivity open() {
        return Robolectric.buildActivity(MaxSpeedActivity.class).setup().get();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void defaultsGiveASpeedAndEachFieldShowsItsRange() {
        MaxSpeedActivity a = open();
        TextView result = a.maxSpeedResult;
        // 10 / 74 * 14000 rpm * 60 * 27.3 cm * pi
        assertEquals(" 97.36 Kmh", text(result));

        int[] fields = {R.id.maxEngineRpm, R.id.frontSprocketTeethCount, R.id.sprocketTeethCount, R.id.wheelDiameter};
        // Per field: an out-of-range value, then the minimum and maximum as the range message
        // shows them, with grouping commas.
        String[][] badMinMax = {{"4999", "5,000", "20,000"}, {"26", "9", "25"}, {"19", "20", "100"}, {"50.5", "1", "50"}};
        for (int i = 0; i < fields.length; i++) {
            EditText field = (EditText) a.findViewById(fields[i]);
            // The valid text is kept and restored afterwards, so each field is tested while all
            // the others are valid.
            String good = text(field);
            field.setText(badMinMax[i][0]);
            // String.valueOf turns a missing error into the text null, so the assertion fails
            // instead of throwing NullPointerException.
            assertEquals(a.getString(R.string.validation_range, badMinMax[i][1], badMinMax[i][2]), String.valueOf(field.getError()));
            assertEquals(" -", text(result));
            field.setText(good);
            assertNull(field.getError());
        }
        assertEquals(" 97.36 Kmh", text(result));
    }

    @Test
    public void inchSettingTakesTheWheelInInches() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("useinch", true).commit();
        MaxSpeedActivity a = open();
        EditText wheel = a.wheelDiameter;
        assertEquals("10.6", text(wheel));
        // The inch setting also changes the wheel field's hint to the inch label.
        assertEquals(a.getString(R.string.maxspeed_rear_wheel_diameter_inch), wheel.getHint().toString());
        // 10.6 in = 26.924 cm
        assertEquals(" 96.01 Kmh", text(a.maxSpeedResult));
    }
}
