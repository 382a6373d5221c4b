/*
 * Holds one forecast day as a mutable bean with a date, a condition code and minimum and maximum
 * temperatures, each of them possibly null. Being Serializable, it can travel inside a
 * WeatherModel's nextDays list when that model is serialized.
 */
package com.garlera.android.kartingtools.jetting.weather;

import java.io.Serializable;
import java.util.Date;

/**
 * Forecast of one day after today, part of a {@link WeatherModel}.
 */
public class NextDayWeatherModel implements Serializable {

    private Date date;
    /**
     * WorldWeatherOnlineWeatherCodeUtil turns this code into an icon, and a null or unrecognised
     * code gets the unknown icon.
     */
    private Integer weatherCode;
    /**
     * Whole degrees, and nothing here checks that the minimum is not above the maximum.
     */
    private Integer temperatureMinInCelcius;
    private Integer temperatureMaxInCelcius;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Integer getWeatherCode() {
        return weatherCode;
    }

    public void setWeatherCode(Integer weatherCode) {
        this.weatherCode = weatherCode;
    }

    public Integer getTemperatureMinInCelcius() {
        return temperatureMinInCelcius;
    }

    public void setTemperatureMinInCelcius(Integer temperatureMinInCelcius) {
        this.temperatureMinInCelcius = temperatureMinInCelcius;
    }

    public Integer getTemperatureMaxInCelcius() {
        return temperatureMaxInCelcius;
    }

    public void setTemperatureMaxInCelcius(Integer temperatureMaxInCelcius) {
        this.temperatureMaxInCelcius = temperatureMaxInCelcius;
    }
}
