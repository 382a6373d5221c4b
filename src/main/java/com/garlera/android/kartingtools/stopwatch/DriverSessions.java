/*
 * Serializable list of DriverSession entries, filled with one session per stopwatch that has laps
 * and sent as an Intent extra by StopwatchMenuHelper.
 */
package com.garlera.android.kartingtools.stopwatch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds every lap for each driver
 */
public class DriverSessions implements Serializable {

    List<DriverSession> driverSessions = new ArrayList<>();

    public void addDriverSession(DriverSession driverSession) {
        driverSessions.add(driverSession);
    }

    /**
     * Wraps the given lap list without copying it, so the session shares the stopwatch's own list.
     */
    public void addDriverSession(String driverName, List<Lap> laps) {
        driverSessions.add(new DriverSession(driverName, laps));
    }

    public List<DriverSession> getDriverSessions() {
        return driverSessions;
    }

    public void setDriverSessions(List<DriverSession> driverSessions) {
        this.driverSessions = driverSessions;
    }
}
