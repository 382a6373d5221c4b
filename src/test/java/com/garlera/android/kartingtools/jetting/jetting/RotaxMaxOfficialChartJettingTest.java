/*
 * Checks the official chart lookup for the main jet: each whole degree from 0 to 40 and each
 * pressure from 930 to 1040 in steps of 5 has an entry, and anything off the chart gives "-".
 */
package com.garlera.android.kartingtools.jetting.jetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class RotaxMaxOfficialChartJettingTest {

    private static String jet(int temperature, int pressure) {
        return RotaxMaxOfficialChartJetting.computeOfficialChartMainJet(temperature, pressure);
    }

    @Test
    public void everyGridPointHasAnEntry() {
        for (int t = 0; t <= 40; t++) {
            for (int p = 930; p <= 1040; p += 5) {
                assertNotEquals(t + "/" + p, "-", jet(t, p));
            }
        }
    }

    @Test
    public void outsideTheChartGivesDash() {
        // Temperatures -1 and 41 lie just outside 0..40.
        assertEquals("-", jet(-1, 1000));
        assertEquals("-", jet(41, 1000));
        // 927 snaps to 925 and 1043 to 1045, both off the chart.
        assertEquals("-", jet(1, 927));
        assertEquals("-", jet(3, 1043));
    }

    @Test
    public void pressureSnapsToNearestStepOf5() {
        // 1012 is nearer 1010 and 1013 nearer 1015, so their jets differ; 928 and 1042 snap onto
        // the edges 930 and 1040.
        assertEquals("172", jet(3, 1012));
        assertEquals("175", jet(3, 1013));
        assertEquals("165", jet(1, 928));
        assertEquals("178", jet(3, 1042));
    }
}
