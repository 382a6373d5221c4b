/*
 * Converts temperature, length and speed between metric and imperial units. Each IfNecessary
 * method reads a boolean flag from the default shared preferences at call time and converts only
 * when that flag is true. Otherwise it returns the input unchanged.
 */
package com.garlera.android.kartingtools.util;

import android.content.Context;
import android.preference.PreferenceManager;

public class UnitConversionUtil {

	private static final double METER_TO_FOOT_RATIO = 3.2808399;

	private static final double KM_TO_MILE_RATIO = 0.621371192237334;

	public static int convertCelciusToFahrenheit(int celcius) {
		// Integer arithmetic truncates toward zero before 32 is added: 21 °C gives 69 and not
		// 69.8, and -1 °C gives 31.
		return (celcius * 9 / 5) + 32;
	}

	public static int convertCelciusToFahrenheitIfNecessary(int temperature, Context context) {
		if (useFahrenheit(context)) {
			return convertCelciusToFahrenheit(temperature);
		} else {

			return temperature;
		}
	}

	public static double convertInchToCm(double inches) {
		return inches * 2.54;
	}
	public static double convertInchToCmIfNecessary(double inches, Context context) {
		if (useInch(context)) {
			return convertInchToCm(inches);
		} else {

			return inches;
		}
	}


	/**
	 * Example: 10 km times 0.621371... gives about 6.21 miles.
	 */
	public static double convertKmToMile(double km) {
		return km * KM_TO_MILE_RATIO;
	}
	public static double convertKmhToMphIfNecessary(double speedkmh, Context context) {
		if (useMph(context)) {
			return convertKmToMile(speedkmh);
		} else {

			return speedkmh;
		}
	}

	/**
	 * A null meter throws NullPointerException when it is unboxed for the multiplication.
	 */
	public static Double convertMeterToFoot(Double meter) {
		return meter * METER_TO_FOOT_RATIO;
	}

	public static Double convertMeterToFootIfNecessary(Double meter, Context context) {
		if (useFoot(context)) {
			return convertMeterToFoot(meter);
		} else {

			return meter;
		}
	}

	/**
	 * Meters are cast to double before the division by 1000, so 1609 m gives 1.609 km, which is
	 * about 0.9998 miles.
	 */
	public static Double convertMeterToMile(Integer meter) {
		return convertKmToMile((double)meter / 1000);
	}

	public static Double convertMeterToMileIfNecessary(Integer meter, Context context) {
		if (useMile(context)) {
			return convertMeterToMile(meter);
		} else {

			// When miles are off, the value stays in meters and is only widened to double.
			return (double)meter;
		}
	}

    /**
     * Each flag defaults to false when the preference has never been stored.
     */
    public static boolean useFahrenheit(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("usefahrenheit", false);
    }

    public static boolean useFoot(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("usefoot", false);
    }

    public static boolean useInch(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("useinch", false);
    }

    public static boolean useMile(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("usemile", false);
    }

    public static boolean useMph(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("usemph", false);
    }

}
