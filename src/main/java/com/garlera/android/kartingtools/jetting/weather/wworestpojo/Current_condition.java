/*
 * Holds one current-conditions record of humidity, observation time, pressure, temperature,
 * weather code and wind speed, each read and written through a matching getter and setter. Values
 * are kept exactly as set, with no unit conversion or range check. Every field is boxed, so a
 * value that was never set reads back as null rather than zero.
 */
package com.garlera.android.kartingtools.jetting.weather.wworestpojo;

public class Current_condition {
    private Integer humidity;

    /**
     * Kept as a String; nothing here parses it into a date or time.
     */
    private String localObsDateTime;

    private Integer pressure;

    private Integer temp_C;

    private Integer weatherCode;

    private Integer windspeedKmph;

    public Integer getHumidity() {
        return humidity;
    }

    public String getLocalObsDateTime() {
        return localObsDateTime;
    }

    public Integer getPressure() {
        return pressure;
    }

    public Integer getTemp_C() {
        return temp_C;
    }

    public Integer getWeatherCode() {
        return weatherCode;
    }

    public Integer getWindspeedKmph() {
        return windspeedKmph;
    }

    public void setHumidity(Integer humidity) {
        this.humidity = humidity;
    }

    public void setLocalObsDateTime(String localObsDateTime) {
        this.localObsDateTime = localObsDateTime;
    }

    public void setPressure(Integer pressure) {
        this.pressure = pressure;
    }

    public void setTemp_C(Integer temp_C) {
        this.temp_C = temp_C;
    }

    public void setWeatherCode(Integer weatherCode) {
        this.weatherCode = weatherCode;
    }

    public void setWindspeedKmph(Integer windspeedKmph) {
        this.windspeedKmph = windspeedKmph;
    }
}
