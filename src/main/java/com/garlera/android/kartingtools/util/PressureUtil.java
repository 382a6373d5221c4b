package com.garlera.android.kartingtools.util;

public class PressureUtil {

    /**
     * Subtracts altitude divided by 8.3, then truncates: 1013 mb at 100 m gives 1000.95, so 1000.
     */
    public static int computeAbsolutePressureInMb(int currentRelativePressureInMb, int altitudeAboveSeaLevelInM) {
        return (int) (currentRelativePressureInMb - altitudeAboveSeaLevelInM / 8.3);
    }
}
