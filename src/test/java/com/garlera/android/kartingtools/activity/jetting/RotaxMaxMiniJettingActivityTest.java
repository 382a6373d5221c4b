/*
 * Checks that the Rotax Max Mini jetting screen starts from the sprocket sizes stored in
 * preferences, not from defaults. It stores a 12/70 pair, opens the screen at Grenoble's weather
 * and checks the suggestion. A tap on the upper half of the front picker then raises the sprocket,
 * and the test checks that the suggestion is recomputed and the new size is stored. The server is
 * started inside the test and stopped in a finally block.
 */
package com.garlera.android.kartingtools.activity.jetting;

import android.preference.PreferenceManager;

import com.garlera.android.kartingtools.activity.R;
import com.vi.swipenumberpicker.SwipeNumberPicker;
import com.worldweatheronline.stub.WeatherServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static com.garlera.android.kartingtools.activity.jetting.JettingWeather.grenoble;
import static com.garlera.android.kartingtools.activity.jetting.JettingWeather.open;
import static com.garlera.android.kartingtools.activity.jetting.JettingWeather.serve;
import static com.garlera.android.kartingtools.activity.jetting.JettingWeather.tap;
import static com.garlera.android.kartingtools.activity.jetting.JettingWeather.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RotaxMaxMiniJettingActivityTest {

    private static List<String> suggestion(RotaxMaxMiniJettingActivity a) {
        return Arrays.asList(text(a, R.id.frontSprocket), text(a, R.id.rearSprocket), text(a, R.id.suggestedMainJet), text(a, R.id.suggestedNeedlePosition));
    }

    @Test
    public void rememberedSprocketsGiveTheSuggestionAndAPickerChangeRecomputesIt() throws Exception {
        WeatherServer server = serve(grenoble());
        try {
            // Committed before the screen opens, because the screen reads the sprockets when it is
            // created.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putInt("currentFrontSprocket", 12).putInt("currentRearSprocket", 70).commit();
            RotaxMaxMiniJettingActivity a = open(RotaxMaxMiniJettingActivity.class, "45.18,5.72");
            // Ratio rear / front 70 / 12 = 5.83 at 18 °C, 989 mb, 63 %
            assertEquals(Arrays.asList("12", "70", "148 (148.96)", "2"), suggestion(a));

            // A tap on the upper half raises the front sprocket from 12 to 13.
            tap((SwipeNumberPicker) a.findViewById(R.id.frontSprocket), true);

            // 70 / 13 = 5.38
            assertEquals(Arrays.asList("13", "70", "150 (150.81)", "2"), suggestion(a));
            assertEquals(13, PreferenceManager.getDefaultSharedPreferences(a).getInt("currentFrontSprocket", 0));
        } finally {
            // Placed in finally so the server is stopped even when an assertion fails.
            server.stop();
        }
    }
}
