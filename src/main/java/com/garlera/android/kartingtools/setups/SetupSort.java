/*
 * Four sort keys: session date and time, driver, asphalt and best lap time.
 */
package com.garlera.android.kartingtools.setups;

public enum  SetupSort {
    DATE_TIME,
    DRIVER,
    ASPHALT,
    BEST_LAP_TIME
}
