/*
 * Checks TimeUtil's lap time form mm:ss.cc both ways. Formatting truncates to centiseconds and can
 * drop the minutes or add a sign. Parsing needs a dot and centiseconds, giving null otherwise.
 */
package com.garlera.android.kartingtools.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TimeUtilTest {

    @Test
    public void formatsMinutesSecondsAndTruncatedCentiseconds() {
        // 65439 ms is 1 min 5.439 s; the last millisecond is dropped, giving .43.
        assertEquals("01:05.43", TimeUtil.getFormattedTime(65439L, false, false));
    }

    @Test
    public void minutesLeftOutBelowOneMinuteUnlessForced() {
        assertEquals("05.00", TimeUtil.getFormattedTime(5000L, false, false));
        assertEquals("00:05.00", TimeUtil.getFormattedTime(5000L, false, true));
    }

    @Test
    public void signedPrefixesMinusOrPlusWithZeroPositive() {
        assertEquals("-01.50", TimeUtil.getFormattedTime(-1500L, true, false));
        // Zero counts as positive, so it gets a plus sign.
        assertEquals("+00.00", TimeUtil.getFormattedTime(0L, true, false));
    }

    @Test
    public void nullTimeFormatsToNull() {
        assertNull(TimeUtil.getFormattedTime(null, true, true));
    }

    @Test
    public void parsesWithAndWithoutMinutes() {
        assertEquals(Long.valueOf(65430), TimeUtil.getTimeInMilisFromString("01:05.43"));
        // 5.43 without minutes is 5 s and 43 cs, so 5430 ms.
        assertEquals(Long.valueOf(5430), TimeUtil.getTimeInMilisFromString("5.43"));
    }

    @Test
    public void singleDigitAfterSeparatorIsCentiseconds() {
        // 1.5 reads as 1 s plus 5 centiseconds, 1050 ms, not as one and a half seconds.
        assertEquals(Long.valueOf(1050), TimeUtil.getTimeInMilisFromString("1.5"));
    }

    @Test
    public void emptyOrUnparsableGivesNull() {
        assertNull(TimeUtil.getTimeInMilisFromString(null));
        assertNull(TimeUtil.getTimeInMilisFromString("  "));
        assertNull(TimeUtil.getTimeInMilisFromString("abc"));
        assertNull(TimeUtil.getTimeInMilisFromString("1:23")); // no centiseconds
        // A comma in place of the dot is rejected.
        assertNull(TimeUtil.getTimeInMilisFromString("1:05,43"));
        assertNull(TimeUtil.getTimeInMilisFromString("lap 1:05.43s"));
    }
}
