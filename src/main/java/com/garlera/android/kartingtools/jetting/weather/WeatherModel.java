/*
 * Holds the current weather as a mutable bean. Station and observation time are kept as text,
 * readings as boxed integers where null marks a value that is absent or cleared, and the forecast
 * days as a list. Serializing the model writes the whole object graph, so the nextDays list
 * instance must itself be serializable or serialization throws NotSerializableException.
 */
package com.garlera.android.kartingtools.jetting.weather;

import java.io.Serializable;
import java.util.List;

/**
 * Weather at the jetting position: current conditions plus the next days. Serializable, since it
 * travels in fragment argument bundles. Every value is boxed; a manual edit clears the values that
 * no longer match (set to null).
 */
public class WeatherModel implements Serializable {

    private String nearestStation;
    /**
     * Kept as a String rather than a Date, so its format is whatever the setter was given, and
     * nothing here parses it.
     */
    private String observationTime;
    private Integer temperatureInCelcius;
    private Integer relativeHumidityInPercents;
    /**
     * Absolute and relative pressure are stored independently, and neither setter updates the
     * other, so callers keep them consistent.
     */
    private Integer absolutePressureInMb;
    private Integer relativePressureInMb;
    private Integer altitudeInMeters;
    private Integer windSpeedInKmH;
    /**
     * Mapped to an icon by WorldWeatherOnlineWeatherCodeUtil, where null shows the unknown icon.
     */
    private Integer weatherCode;
    private List<NextDayWeatherModel> nextDays;

    public String getNearestStation() {
        return nearestStation;
    }

    public void setNearestStation(String nearestStation) {
        this.nearestStation = nearestStation;
    }

    public String getObservationTime() {
        return observationTime;
    }

    public void setObservationTime(String observationTime) {
        this.observationTime = observationTime;
    }

    public Integer getTemperatureInCelcius() {
        return temperatureInCelcius;
    }

    public void setTemperatureInCelcius(Integer temperatureInCelcius) {
        this.temperatureInCelcius = temperatureInCelcius;
    }

    public Integer getRelativeHumidityInPercents() {
        return relativeHumidityInPercents;
    }

    public void setRelativeHumidityInPercents(Integer relativeHumidityInPercents) {
        this.relativeHumidityInPercents = relativeHumidityInPercents;
    }

    public Integer getAbsolutePressureInMb() {
        return absolutePressureInMb;
    }

    public void setAbsolutePressureInMb(Integer absolutePressureInMb) {
        this.absolutePressureInMb = absolutePressureInMb;
    }

    public Integer getRelativePressureInMb() {
        return relativePressureInMb;
    }

    public void setRelativePressureInMb(Integer relativePressureInMb) {
        this.relativePressureInMb = relativePressureInMb;
    }

    public Integer getAltitudeInMeters() {
        return altitudeInMeters;
    }

    public void setAltitudeInMeters(Integer altitudeInMeters) {
        this.altitudeInMeters = altitudeInMeters;
    }

    public Integer getWindSpeedInKmH() {
        return windSpeedInKmH;
    }

    public void setWindSpeedInKmH(Integer windSpeedInKmH) {
        this.windSpeedInKmH = windSpeedInKmH;
    }

    public Integer getWeatherCode() {
        return weatherCode;
    }

    public void setWeatherCode(Integer weatherCode) {
        this.weatherCode = weatherCode;
    }

    /**
     * The days after today, in order; the weather page shows the first three.
     */
    public List<NextDayWeatherModel> getNextDays() {
        // Returns the stored list itself, so a caller that adds or removes days changes this
        // model, and the result may be null.
        return nextDays;
    }

    public void setNextDays(List<NextDayWeatherModel> nextDays) {
        // Keeps the caller's list reference as given, with no copy and no null check.
        this.nextDays = nextDays;
    }
}
