package com.garlera.android.kartingtools.util;

import org.junit.Test;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class KinveyDateUtilTest {

    /** The stored form is Kinvey's UTC ISODate, read back to the millisecond, with or without the wrapper. */
    @Test
    public void roundTripsToTheMillisecond() {
        Date date = new Date(1463839389250L);
        assertEquals("ISODate(\"2016-05-21T14:03:09.250Z\")", KinveyDateUtil.dateToKinveyString(date));
        assertEquals(date, KinveyDateUtil.kinveyStringToDate(KinveyDateUtil.dateToKinveyString(date)));
        assertEquals(date, KinveyDateUtil.kinveyStringToDate("2016-05-21T14:03:09.250Z"));
        assertEquals(new Date(5L), KinveyDateUtil.kinveyStringToDate(KinveyDateUtil.dateToKinveyString(new Date(5L))));
    }

    /** The setups list sorts the strings: their order must be the dates' order. */
    @Test
    public void stringOrderIsTimeOrder() {
        long[] times = {0L, 9L, 10L, 999L, 1000L, 59999L, 3599999L, 86399999L, 946684799999L, 946684800000L, 1463839389250L, 4102444800000L};
        for (int i = 1; i < times.length; i++) {
            String earlier = KinveyDateUtil.dateToKinveyString(new Date(times[i - 1]));
            String later = KinveyDateUtil.dateToKinveyString(new Date(times[i]));
            assertTrue(earlier + " < " + later, earlier.compareTo(later) < 0);
            assertEquals(earlier.length(), later.length());
        }
    }

    /** Null gives null both ways; a string that is not the form gives null. */
    @Test
    public void nullAndUnparsableGiveNull() {
        assertNull(KinveyDateUtil.dateToKinveyString(null));
        assertNull(KinveyDateUtil.kinveyStringToDate(null));
        for (String bad : new String[] {"", "yesterday", "2016-05-21", "2016-13-21T14:03:09.250Z",
                "2016-05-21T14:03:09.250Z garbage", "ISODate(\"2016-05-21T14:03:09Z\")", "ISODate(\"\")"}) {
            assertNull(bad, KinveyDateUtil.kinveyStringToDate(bad));
        }
    }
}
