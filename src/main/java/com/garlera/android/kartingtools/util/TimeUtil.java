package com.garlera.android.kartingtools.util;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeUtil {

	/**
	 * Minutes are optional.
	 */
	private static final String TIME_REGEXP = "((\\d\\d?):)?(\\d\\d?)\\.(\\d\\d?)";
	
	private static String getFormattedTime(final int time) {
		return new DecimalFormat("00").format(time);
	}
	
	/**
	 * Minutes seconds centiseconds as 00:00.00
	 * 
	 * @param minutes
	 * @param seconds
	 * @param centiseconds
	 * @param forceMinutes always print the minutes part
	 * @return
	 */
	private static String getFormattedTime(int minutes, int seconds, int centiseconds, boolean forceMinutes) {
		StringBuilder result = new StringBuilder();

		// Below one minute the minutes part is left out unless it is forced: 5,000 ms gives
		// "05.00".
		if (forceMinutes || minutes > 0) {
			result.append(getFormattedTime(minutes));
			result.append(":");
		}
		result.append(getFormattedTime(seconds));
		result.append(".");
		result.append(getFormattedTime(centiseconds));

		return result.toString();
	}


	public static String getFormattedTime(final Long millisTime, boolean signed, boolean forceMinutes) {
		// Convert all to positive
		Long positiveMillis;
		boolean isNegative = false;
		if (millisTime == null) {
			return null;
		} else if (millisTime < 0) {
			positiveMillis = -millisTime;
			isNegative = true;
		} else {
			positiveMillis = millisTime;
		}

		// Calc
		int seconds = (int) (positiveMillis / 1000) % 60;
		int minutes = (int) ((positiveMillis / 1000) / 60);
		int centiseconds = (int) ((positiveMillis / 10) % 100);

		String timeString = getFormattedTime(minutes, seconds, centiseconds, forceMinutes);

		// Prefix sign
		String result;
		if (signed) {
			// Zero counts as positive and is shown with "+".
			result = isNegative ? "-" + timeString : "+" + timeString;
		} else {
			result = timeString;
		}

		return result;
	}

	/**
	 * Compute the corresponding time in millis
	 * @param time as 01:01.33 (M:S.C)
	 * @return time in millis or null if format not good
	 */
	public static Long getTimeInMilisFromString(String time) {
		Long millis = null;
		if (!StringUtil.isEmptyOrNull(time)) {
			Pattern pattern = Pattern.compile(TIME_REGEXP);
			Matcher matcher = pattern.matcher(time);
			// The whole text must be the time.
			if (matcher.matches()) {
				millis = 0L;
				millis = millis + ((Integer.parseInt(matcher.group(3)))) * 1000; // add seconds
				// The group is read as centiseconds. A single digit counts as a centisecond value,
				// not tenths: "1.5" gives 1050 ms.
				millis = millis + ((Integer.parseInt(matcher.group(4))) * 1000 / 100); // add centiseconds
				if (matcher.group(2) != null) {
					millis = millis + (Integer.parseInt(matcher.group(2))) * 60 * 1000; // add minutes
				}

			}
		}
		return millis;
	}

}
