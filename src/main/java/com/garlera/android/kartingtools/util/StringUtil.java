package com.garlera.android.kartingtools.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Pattern;

import timber.log.Timber;

public class StringUtil {

	public static final String DECIMAL_PATTERN = "#.####";

	/**
	 * The address must match in full: a local part, "@", then at least one dot-separated label
	 * after the domain, so "a@b" is rejected.
	 */
	public static final Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile(
			"[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
					"\\@" +
					"[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
					"(" +
					"\\." +
					"[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
					")+"
	);

	public static String capitalizeFirstLetter(String value) {
		// An empty string also throws NullPointerException, not only null.
		if (value == null || value.equals(""))
			throw new NullPointerException("No string");

		return Character.toUpperCase(value.charAt(0)) + value.substring(1);
	}

	/**
	 * Return the String representation of a double with at most two digits.
	 * 
	 * Rounding set to lower
	 * 
	 * @param d
	 *            the double to convert
	 * @return the double converted
	 */
	public static String doubleToString(Double d) {
		if (d == null) {
			return null;
		} else {
			// The US locale forces "." as the decimal separator whatever the device locale is.
			// Because of RoundingMode.DOWN, 1.239 gives "1.23" and -1.239 gives "-1.23".
			NumberFormat twoDigitsFormat = DecimalFormat.getInstance(Locale.US);
			twoDigitsFormat.setMinimumFractionDigits(0);
			twoDigitsFormat.setMaximumFractionDigits(2);
			twoDigitsFormat.setGroupingUsed(false);
			twoDigitsFormat.setRoundingMode(RoundingMode.DOWN);
			return twoDigitsFormat.format(d);
		}
	}

	/**
	 * Same as Guava Strings.emptyToNull, also treating blank strings as empty
	 * 
	 * @param string
	 * @return
	 */
	public static String emptyToNull(String string) {
		if (string == null) {
			return null;
		} else {
			// The original string is returned untrimmed when it is not blank.
			return string.trim().isEmpty() ? null : string;
		}
	}

	/**
	 * Return the String representation of a Integer.
	 *
	 * @param i the int to convert
	 * @return the string converted
	 */
	public static String integerToString(Integer i)  {
		if (i == null) {
			return null;
		} else {
			return String.valueOf(i);
		}
	}


	/**
	 * Same as Guava Strings.isNullOrEmpty, also treating blank strings as empty
	 * 
	 * @param string
	 * @return
	 */
	public static boolean isEmptyOrNull(String string) {
		return emptyToNull(string) == null;
	}

	/**
	 * See {@link #EMAIL_ADDRESS_PATTERN}
	 *
	 * @param email
	 * @return
     */
	public static boolean isValidEmail(String email) {
		return !StringUtil.isEmptyOrNull(email) && EMAIL_ADDRESS_PATTERN.matcher(email).matches();
	}

	/**
	 * Same as Guava Strings.nullToEmpty
	 * 
	 * @param string
	 * @return
	 */
	public static String nullToEmpty(String string) {
		return string == null ? "" : string;
	}

	/**
	 * Same as Guava Strings.padEnd
	 * 
	 * @param string
	 * @param minLength
	 * @param padChar
	 * @return
	 */
	public static String padEnd(String string, int minLength, char padChar) {
		// A null string throws.
		if (string.length() >= minLength) {
			return string;
		}
		StringBuilder sb = new StringBuilder(minLength);
		sb.append(string);
		for (int i = string.length(); i < minLength; i++) {
			sb.append(padChar);
		}
		return sb.toString();
	}

	/**
	 * Parse a String and return the Double converted (or null if String not a double)
	 * 
	 * @param emptyOrDecimalString
	 *            the string to convert
	 * @return the double converted
	 */
	public static Double stringToDouble(String emptyOrDecimalString) {
		emptyOrDecimalString = emptyToNull(emptyOrDecimalString);
		// A lone "-" is treated as empty, so it can be typed partway through a negative number.
		if (emptyOrDecimalString == null || emptyOrDecimalString.equals("-")) {
			return null;
		} else {
			try {
				// The parsed value is passed through doubleToString, so it is truncated to two
				// decimals: "3.14159" gives 3.14.
				return Double.valueOf(doubleToString(Double.valueOf(emptyOrDecimalString)));
			} catch (NumberFormatException e) {
				Timber.e(e, "Double parse exception");
				return null;
			}
		}
	}

	/**
	 * Parse a String and return the Integer converted (or null if String empty or "-")
	 *
	 * @param emptyOrIntegerString
	 *            the string to convert
	 * @return the Integer converted
	 */
	public static Integer stringToInteger(String emptyOrIntegerString) {
		emptyOrIntegerString = emptyToNull(emptyOrIntegerString);
		if (emptyOrIntegerString == null || emptyOrIntegerString.equals("-")) {
			return null;
		} else {
			// Unlike stringToDouble, input that is not a number throws NumberFormatException to
			// the caller.
			return Integer.parseInt(emptyOrIntegerString);
		}
	}
}
