package com.garlera.android.kartingtools.jetting.weather.altituderestpojo;

/**
 * Position of an elevation result; both fields are boxed and stay null when absent.
 */
public class Location {

    private Double lat;
    private Double lng;

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }
}
