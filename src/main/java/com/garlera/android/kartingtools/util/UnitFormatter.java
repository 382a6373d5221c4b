/*
 * Builds display strings for lengths, speed, quantity and temperature. Each value goes through
 * UnitConversionUtil and then gets a unit suffix chosen from the same preference flag, which is
 * read once for the conversion and again for the suffix.
 */
package com.garlera.android.kartingtools.util;

import android.content.Context;

import java.text.DecimalFormat;

public class UnitFormatter {

	public static String format(Double doubleValue, boolean withDecimals) {
		// The pattern "0" or "0.##" keeps at most two decimals, drops trailing zeros and uses the
		// default locale and half-even rounding. For example, 3.456 gives 3.46, and 2.5 without
		// decimals gives 2.
		return new DecimalFormat("0" + (withDecimals?".##":"")).format(doubleValue);
	}


    public static String formatLongLength(Integer valueInMeter, Context context) {
        if (valueInMeter == null) {
            return null;
        } else {

            Double valueInConvertedUnit = UnitConversionUtil.convertMeterToMileIfNecessary(valueInMeter, context);
            boolean useMile = UnitConversionUtil.useMile(context);

            // Decimals are kept only for miles: 1609 m gives 0.9998, shown as "1mi", while in
            // meters mode it gives "1609m".
            return format(valueInConvertedUnit, useMile) +  (useMile ? "mi" : "m");
        }
    }

    /**
     * Handle conversion
     *
     * @param valueInMeter
     * @param context
     * @return
     */
	public static String formatMediumLength(Double valueInMeter, Context context) {
		if (valueInMeter == null) {
			return null;
		} else {

            Double valueInConvertedUnit = UnitConversionUtil.convertMeterToFootIfNecessary(valueInMeter, context);
            boolean useFoot = UnitConversionUtil.useFoot(context);

            // Medium lengths always keep up to two decimals, in feet or in meters.
            return format(valueInConvertedUnit, true) +  (useFoot ? "ft" : "m");
		}
	}

    public static String formatQuantity(Double doubleValue) {
        if (doubleValue == null) {
            return null;
        } else {
            return format(doubleValue, true) + "ml";
        }
    }

    public static String formatSpeed(Double speedInKmh, Context context, boolean withDecimal) {
    	// speedInKmh is unboxed into a double parameter, so it must not be null.
    	Double speedConverted = UnitConversionUtil.convertKmhToMphIfNecessary(speedInKmh, context);

		return UnitFormatter.format(speedConverted, withDecimal) + " " + (UnitConversionUtil.useMph(context)?"Mph":"Kmh");
	}

	public static String formatTemperature(Integer tempInC, Context context) {
		// The int result is joined to a degree sign and F or C, so 0 °C gives "32°F" when
		// Fahrenheit is on.
		return UnitConversionUtil.convertCelciusToFahrenheitIfNecessary(tempInC, context) + (UnitConversionUtil.useFahrenheit(context) ? "\u00b0F" : "\u00b0C");
	}

    /**
     * Return the String representation of a Integer.
     *
     * @param i the int to convert
     * @return the string converted
     */
    public static String integerToStringIfNotNull(Integer i) {
        if (i == null) {
            return null;
        } else {
            return String.valueOf(i);
        }
    }
}
