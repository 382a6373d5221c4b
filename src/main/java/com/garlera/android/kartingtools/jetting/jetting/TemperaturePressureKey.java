/*
 * Pairs a temperature and a pressure as a value key. Two keys are equal when both Integer fields
 * match, with null equal only to null. hashCode is built from the same two fields, so equal keys
 * hash alike, as hash-based maps require.
 */
package com.garlera.android.kartingtools.jetting.jetting;

/**
 * A key representing the combination of temperature and pressure.
 *
 */
public class TemperaturePressureKey {

    private Integer temperature;

    private Integer pressure;

    /**
     * Constructor.
     *
     * @param temperature
     *            The temperature
     * @param pressure
     *            The pressure
     */
    public TemperaturePressureKey(final Integer temperature, final Integer pressure) {
        super();
        this.temperature = temperature;
        this.pressure = pressure;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof TemperaturePressureKey)) {
            return false;
        }
        final TemperaturePressureKey other = (TemperaturePressureKey) obj;
        // Pressure is compared first, and the first mismatch ends the check.
        if (this.pressure == null) {
            if (other.pressure != null) {
                return false;
            }
        } else if (!this.pressure.equals(other.pressure)) {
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
        // Example: pressure 1013 and temperature 20 give 31 * (31 * 1 + 1013) + 20 = 32384, and a
        // null field adds 0 at its step.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.pressure == null) ? 0 : this.pressure.hashCode());
        result = prime * result + ((this.temperature == null) ? 0 : this.temperature.hashCode());
        return result;
    }
}
