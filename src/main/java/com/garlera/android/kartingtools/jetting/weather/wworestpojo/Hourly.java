/*
 * Holds the weather code of one hourly entry, null until set.
 */
package com.garlera.android.kartingtools.jetting.weather.wworestpojo;

public class Hourly {
    private Integer weatherCode;

    public Integer getWeatherCode() {
        return weatherCode;
    }

    public void setWeatherCode(Integer weatherCode) {
        this.weatherCode = weatherCode;
    }
}
