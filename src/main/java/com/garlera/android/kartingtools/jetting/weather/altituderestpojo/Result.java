/*
 * Holds one elevation lookup result as an elevation, a resolution and a Location, each boxed so it
 * stays null until its setter runs.
 */
package com.garlera.android.kartingtools.jetting.weather.altituderestpojo;

public class Result {

    private Double elevation;
    private Location location;

    private Double resolution;

    public Double getElevation() {
        return elevation;
    }

    public Location getLocation() {
        return location;
    }

    public Double getResolution() {
        return resolution;
    }

    public void setElevation(Double elevation) {
        this.elevation = elevation;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setResolution(Double resolution) {
        this.resolution = resolution;
    }
}
