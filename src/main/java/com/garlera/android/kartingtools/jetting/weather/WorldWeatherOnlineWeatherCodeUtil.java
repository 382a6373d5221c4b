package com.garlera.android.kartingtools.jetting.weather;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garlera.android.kartingtools.activity.R;

/**
 * Maps World Weather Online condition codes to weather icons.
 */
public class WorldWeatherOnlineWeatherCodeUtil {

    /**
     * @param weatherCode World Weather Online condition code, e.g. 113 for clear or sunny
     * @return the icon drawable of the condition; weather_unknown for null or an unknown code
     */
    private static int getWeatherConditionDrawableId(Integer weatherCode) {
        if (weatherCode == null) {
            return R.drawable.weather_unknown;
        }

        final int code = weatherCode;
        if (code == 113) {
            return R.drawable.weather_sun;
        }
        if (code == 116) {
            return R.drawable.weather_partly_cloudy;
        }
        if (code == 119 || code == 122) {
            return R.drawable.weather_cloud;
        }
        if (code == 143 || code == 248 || code == 260) {
            return R.drawable.weather_fog;
        }
        if (code == 176 || code == 263 || code == 266 || code == 293 || code == 296 || code == 353) {
            return R.drawable.weather_light_rain;
        }
        if ((code >= 299 && code <= 308) || code == 356 || code == 359) {
            return R.drawable.weather_rain;
        }
        if (code == 182 || code == 185 || code == 281 || code == 284 || (code >= 311 && code <= 320)
                || code == 350 || code == 362 || code == 365 || code == 374 || code == 377) {
            return R.drawable.weather_sleet;
        }
        if (code == 179 || code == 227 || code == 230 || (code >= 323 && code <= 338)
                || code == 368 || code == 371) {
            return R.drawable.weather_snow;
        }
        if (code == 200 || (code >= 386 && code <= 395)) {
            return R.drawable.weather_thunder;
        }
        return R.drawable.weather_unknown;
    }

    /**
     * @param weatherCode World Weather Online condition code, may be null
     * @param context     context to read the resources
     * @return the icon bitmap of the condition
     */
    public static Bitmap getWeatherConditionBitmap(Integer weatherCode, Context context) {
        return BitmapFactory.decodeResource(context.getResources(), getWeatherConditionDrawableId(weatherCode));
    }
}
