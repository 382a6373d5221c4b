/*
 * Checks the fuel-oil mix screen in both modes: percentage by default, and ratio when the
 * useoilratio preference is set before the activity opens. Each edit recomputes the oil amount in
 * millilitres, or shows a dash while a field is invalid.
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
public class FuelOilMixActivityTest {

    private FuelOilMixActivity open() {
        return Robolectric.buildActivity(FuelOilMixActivity.class).setup().get();
    }

    @Test
    public void percentageStartsAt4AndGivesMlOfTheLitres() {
        FuelOilMixActivity a = open();
        EditText mix = a.percentageOrRatio;
        EditText fuel = a.fuelQuantity;
        TextView oil = a.oilQuantity;
        assertEquals("4.0", mix.getText().toString());
        assertEquals(a.getString(R.string.fueloilmixratio_percentage), mix.getHint().toString());
        assertEquals(a.getString(R.string.validation_empty), fuel.getError().toString());
        assertEquals(" -", oil.getText().toString());

        fuel.setText("5");
        assertNull(fuel.getError());
        // 4 % of 5 litres is 0.2 l, shown as 200ml.
        assertEquals(" 200ml", oil.getText().toString());
        mix.setText("0.5");
        // 0.5 is below the percentage range of 1 to 100.
        assertEquals(a.getString(R.string.validation_range, "1", "100"), mix.getError().toString());
        assertEquals(" -", oil.getText().toString());
    }

    @Test
    public void ratioModeStartsFromTheStoredDefaultWithAComma() {
        // Preferences are written before open(), since mode and starting value are shown as soon
        // as the screen starts; the stored value uses a comma yet appears as 33.5.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("useoilratio", true).putString("fueloilmixpercentageratio", "33,5").commit();
        FuelOilMixActivity a = open();
        EditText mix = a.percentageOrRatio;
        assertEquals("33.5", mix.getText().toString());
        assertEquals(a.getString(R.string.fueloilmixratio_ratio), mix.getHint().toString());

        a.fuelQuantity.setText("6.7");
        // 6.7 litres at one part oil to 33.5 parts fuel: 6.7 / 33.5 = 0.2 l, shown as 200ml.
        assertEquals(" 200ml", a.oilQuantity.getText().toString());
    }
}
