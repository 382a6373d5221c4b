/*
 * Mirrors the nearest-area part of the weather answer as a plain bean. Names come as lists of
 * Value wrappers, while coordinates and population stay unparsed strings, so every reader converts
 * and null-checks on its own.
 */
package com.garlera.android.kartingtools.jetting.weather.wworestpojo;

import java.util.List;

/**
 * Nearest weather station. The lists are null when absent.
 */
public class Nearest_area {
    /**
     * To read a name, check that the list is non-null and non-empty before get(0), and the wrapped
     * string may still be null.
     */
    private List<Value> areaName;
    private List<Value> country;
    /**
     * Text as received, so turning it into a number is left to the reader and fails on a malformed
     * or null string.
     */
    private String latitude;
    private String longitude;
    private String population;
    private List<Value> region;
    private List<Value> weatherUrl;

    public List<Value> getAreaName() {
        return areaName;
    }

    public List<Value> getCountry() {
        return country;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPopulation() {
        return population;
    }

    public List<Value> getRegion() {
        return region;
    }

    public List<Value> getWeatherUrl() {
        return weatherUrl;
    }

    public void setAreaName(List<Value> areaName) {
        this.areaName = areaName;
    }

    public void setCountry(List<Value> country) {
        this.country = country;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPopulation(String population) {
        this.population = population;
    }

    public void setRegion(List<Value> region) {
        this.region = region;
    }

    public void setWeatherUrl(List<Value> weatherUrl) {
        this.weatherUrl = weatherUrl;
    }
}
