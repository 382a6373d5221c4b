/*
 * Serializable record of one driver's laps with optional RPM and T1 ranges; StopwatchMenuHelper
 * bundles these for the analysis screen and StopwatchManager.setLapsAndUpdateUI rebuilds a display
 * from one. Constructors store the given list itself rather than a copy, so later addLap calls
 * change the caller's list too.
 */
package com.garlera.android.kartingtools.stopwatch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds session informations.<br/>
 * One string driver name, a list of laps and optional min/max values.
 */
public class DriverSession implements Serializable {

    private String driverName;
    private List<Lap> laps = new ArrayList<>();

    /**
     * Null means no value was recorded; StopwatchManager shows such a bound as "-".
     */
    private Integer minRpm;
    private Integer maxRpm;
    private Integer minT1;
    private Integer maxT1;

    public DriverSession() {
    }

    public DriverSession(String driverName, List<Lap> laps) {
        this.driverName = driverName;
        this.laps = laps;
    }

    /**
     * Leaves driverName null.
     */
    public DriverSession(List<Lap> laps) {
        this.laps = laps;
    }

    public DriverSession(List<Lap> laps, Integer minRpm, Integer maxRpm, Integer minT1, Integer maxT1) {
        this.laps = laps;
        this.minRpm = minRpm;
        this.maxRpm = maxRpm;
        this.minT1 = minT1;
        this.maxT1 = maxT1;
    }

    public void addLap(Lap lap) {
        this.laps.add(lap);
    }

    public String getDriverName() {
        return driverName;
    }

    public List<Lap> getLaps() {
        return laps;
    }

    public Integer getMaxRpm() {
        return maxRpm;
    }

    public Integer getMaxT1() {
        return maxT1;
    }

    public Integer getMinRpm() {
        return minRpm;
    }

    public Integer getMinT1() {
        return minT1;
    }

    public void setLaps(List<Lap> laps) {
        this.laps = laps;
    }
}
