/*
 * Drives the average speed screen in Robolectric. Each edit of track length or lap time
 * revalidates that field and sets or clears its error. The result then either shows the recomputed
 * speed or shows a dash. The mph preference committed before an edit takes effect at the next
 * recompute, switching the unit shown.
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

@RunWith(RobolectricTestRunner.class)
public class AverageSpeedActivityTest {

    @Test
    public void recomputesOnTypingWithErrorsAndMph() {
        AverageSpeedActivity a = Robolectric.buildActivity(AverageSpeedActivity.class).setup().get();
        EditText length = a.trackLength;
        EditText lap = a.lapTime;
        TextView result = a.averageSpeedResult;
        assertEquals(" 77.94 Kmh", result.getText().toString());

        length.setText("");
        assertEquals(a.getString(R.string.validation_empty), length.getError().toString());
        assertEquals(" -", result.getText().toString());
        length.setText("10001");
        // The range message shows the upper bound with a grouping comma, as 10,000.
        assertEquals(a.getString(R.string.validation_range, "200", "10,000"), length.getError().toString());
        length.setText("1200");
        assertNull(length.getError());
        assertEquals(" 77.94 Kmh", result.getText().toString());
        lap.setText("300.5");
        assertEquals(a.getString(R.string.validation_range, "10", "300"), lap.getError().toString());
        // 300.5 is above the lap time maximum of 300, so the result falls back to a dash.
        assertEquals(" -", result.getText().toString());

        PreferenceManager.getDefaultSharedPreferences(a).edit().putBoolean("usemph", true).commit();
        lap.setText("55.43");
        assertNull(lap.getError());
        // 1200 m / 55.43 s = 21.649 m/s, times 3.6 is 77.94 km/h, and that times 0.6214 is 48.43
        // mph.
        assertEquals(" 48.43 Mph", result.getText().toString());
    }
}
