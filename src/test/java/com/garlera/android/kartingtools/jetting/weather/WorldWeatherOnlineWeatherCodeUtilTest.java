/*
 * Checks which weather icon each condition code gets, with null and any code in none of the lists
 * falling back to weather_unknown.
 */
package com.garlera.android.kartingtools.jetting.weather;

import com.garlera.android.kartingtools.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorldWeatherOnlineWeatherCodeUtilTest {

    /**
     * Compares resource entry names, of the expected drawable and of the resource the returned
     * bitmap was created from, so a failure shows names rather than numeric ids; the message names
     * the failing code.
     */
    private static void assertIcon(int drawable, Integer... codes) {
        for (Integer code : codes) {
            // Varargs of Integer rather than int let null be passed as a code.
            assertEquals("code " + code, RuntimeEnvironment.getApplication().getResources().getResourceEntryName(drawable),
                    RuntimeEnvironment.getApplication().getResources().getResourceEntryName(shadowOf(
                            WorldWeatherOnlineWeatherCodeUtil.getWeatherConditionBitmap(code, RuntimeEnvironment.getApplication())).getCreatedFromResId()));
        }
    }

    @Test
    public void conditionCodesGiveTheirIconsAndAnyOtherTheNeutralOne() {
        assertIcon(R.drawable.weather_sun, 113);
        assertIcon(R.drawable.weather_partly_cloudy, 116);
        assertIcon(R.drawable.weather_cloud, 119, 122);
        assertIcon(R.drawable.weather_fog, 143, 248, 260);
        assertIcon(R.drawable.weather_light_rain, 176, 263, 266, 293, 296, 353);
        assertIcon(R.drawable.weather_rain, 299, 308, 356, 359);
        assertIcon(R.drawable.weather_sleet, 182, 185, 281, 284, 311, 320, 350, 362, 365, 374, 377);
        assertIcon(R.drawable.weather_snow, 179, 227, 230, 323, 338, 368, 371);
        assertIcon(R.drawable.weather_thunder, 200, 386, 395);
        // null and the codes 0, 309, 310, 339 and 396 appear in no list above, so each must get
        // the neutral icon.
        assertIcon(R.drawable.weather_unknown, null, 0, 309, 310, 339, 396);
    }
}
