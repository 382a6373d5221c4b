package com.garlera.android.kartingtools.jetting.rotaxmaxsuggestedjetting;

/**
 * A class that provides assistance for Denso spark plug.
 */
public class DensoSparkPlugUtil {

    /**
     * Obtains the Denso spark plug according to the current temperature.
     *
     * @param temperatureInCelcius
     *            The current temperature
     * @return The Denso spark plug
     */
    public static String getDensoSparkPlug(final int temperatureInCelcius) {
        // The input is an int, so the decimal bounds act as whole-number bounds. Example: 10 gives
        // IW24, 11 gives IW27, 18 gives IW27, 19 gives IW29, and 30 or more gives IW34.
        return temperatureInCelcius < 0 ? "IW22" : temperatureInCelcius >= 0 && temperatureInCelcius < 10.5 ? "IW24"
                : temperatureInCelcius >= 10.5 && temperatureInCelcius < 18.8 ? "IW27"
                        : temperatureInCelcius >= 18.8 && temperatureInCelcius < 24.4 ? "IW29"
                                : temperatureInCelcius >= 24.4 && temperatureInCelcius < 30.0 ? "IW31" : "IW34";
    }
}
