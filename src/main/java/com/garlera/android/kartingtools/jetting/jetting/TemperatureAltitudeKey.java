/*
 * Pairs a temperature and an altitude as a value key. Two keys are equal when both Integer fields
 * match, with null equal only to null. hashCode is built from the same two fields, so equal keys
 * hash alike, as hash-based maps require.
 */
package com.garlera.android.kartingtools.jetting.jetting;

/**
 * A key representing the combination of temperature and altitude.
 *
 */
public class TemperatureAltitudeKey {

    private Integer temperature;

    private Integer altitude;

    /**
     * Constructor.
     *
     * @param temperature
     *            The temperature
     * @param altitude
     *            The altitude
     */
    public TemperatureAltitudeKey(final Integer temperature, final Integer altitude) {
        super();
        this.temperature = temperature;
        this.altitude = altitude;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof TemperatureAltitudeKey)) {
            return false;
        }
        final TemperatureAltitudeKey other = (TemperatureAltitudeKey) obj;
        // Altitude is compared first, and the first mismatch ends the check.
        if (this.altitude == null) {
            if (other.altitude != null) {
                return false;
            }
        } else if (!this.altitude.equals(other.altitude)) {
            return false;
        }
        if (this.temperature == null) {
            if (other.temperature != null) {
                return false;
            }
        } else if (!this.temperature.equals(other.temperature)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: altitude 500 and temperature 20 give 31 * (31 * 1 + 500) + 20 = 16481, and a
        // null field adds 0 at its step.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.altitude == null) ? 0 : this.altitude.hashCode());
        result = prime * result + ((this.temperature == null) ? 0 : this.temperature.hashCode());
        return result;
    }
}
