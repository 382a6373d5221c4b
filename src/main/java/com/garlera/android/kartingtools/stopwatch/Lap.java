package com.garlera.android.kartingtools.stopwatch;

import com.garlera.android.kartingtools.util.TimeUtil;

import java.io.Serializable;

/**
 * 1 lap, holds information about a single lap,
 * with its absolute time, its difference with the previous lap
 * and their formatted values
 */
public class Lap implements Serializable {

    private long time;
    /**
     * Stays 0 for the first lap, which has no previous lap.
     */
    private long difference;

    // Id is used for equals since two laps can have identical time and difference
    private int id;

    // Formatted values are computed only once, when the value is set
    private String formattedTime;
    private String formattedDifference;

    /**
     * This overloads rather than overrides Object.equals, so collections still compare by
     * identity; a null argument throws.
     */
    public boolean equals(Lap lap) {
        return lap.getId() == id;
    }

    public long getDifference() {
        return difference;
    }

    public String getFormattedDifference() {
        return formattedDifference;
    }

    public String getFormattedTime() {
        return formattedTime;
    }

    public int getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    /**
     * Setters must be used instead of field access so the formatted strings stay in step with the
     * raw values.
     */
    public void setDifference(long difference) {
        this.difference = difference;
        this.formattedDifference = TimeUtil.getFormattedTime(difference, true, false);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTime(long time) {
        this.time = time;
        this.formattedTime = TimeUtil.getFormattedTime(time, false, false);
    }
}
