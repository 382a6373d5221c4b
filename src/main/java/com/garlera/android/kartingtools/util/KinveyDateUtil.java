package com.garlera.android.kartingtools.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Converts dates to and from the string form Kinvey stores, e.g.
 * ISODate("2016-05-21T14:03:09.250Z"). The form is UTC and fixed width, so sorting the strings
 * sorts the dates.
 */
public class KinveyDateUtil {

    private static final String ISO_DATE_PREFIX = "ISODate(\"";
    private static final String ISO_DATE_SUFFIX = "\")";
    private static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * A new formatter per call, since SimpleDateFormat is not thread-safe.
     */
    private static SimpleDateFormat createDateFormat() {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_PATTERN, Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        simpleDateFormat.setLenient(false);
        return simpleDateFormat;
    }

    /**
     * @param date the date to store, may be null
     * @return the date as ISODate("yyyy-MM-ddTHH:mm:ss.SSSZ") in UTC, or null for a null date
     */
    public static String dateToKinveyString(Date date) {
        if (date == null) {
            return null;
        }
        return ISO_DATE_PREFIX + createDateFormat().format(date) + ISO_DATE_SUFFIX;
    }

    /**
     * Reads the form written by {@link #dateToKinveyString(Date)}, with or without the
     * ISODate("...") wrapper.
     *
     * @param kinveyString the stored string, may be null
     * @return the date, or null when the string is null or cannot be parsed
     */
    public static Date kinveyStringToDate(String kinveyString) {
        if (kinveyString == null) {
            return null;
        }

        String value = kinveyString;
        if (value.startsWith(ISO_DATE_PREFIX) && value.endsWith(ISO_DATE_SUFFIX)
                && value.length() >= ISO_DATE_PREFIX.length() + ISO_DATE_SUFFIX.length()) {
            value = value.substring(ISO_DATE_PREFIX.length(), value.length() - ISO_DATE_SUFFIX.length());
        }

        // The whole string must be consumed, so trailing garbage counts as unparsable.
        final ParsePosition parsePosition = new ParsePosition(0);
        final Date date = createDateFormat().parse(value, parsePosition);
        if (date == null || parsePosition.getIndex() != value.length()) {
            return null;
        }
        return date;
    }
}
