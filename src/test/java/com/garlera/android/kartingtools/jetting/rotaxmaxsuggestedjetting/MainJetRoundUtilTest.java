/*
 * Checks that a computed main jet becomes an existing jet size, clamped to 140..185.
 */
package com.garlera.android.kartingtools.jetting.rotaxmaxsuggestedjetting;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MainJetRoundUtilTest {

    @Test
    public void clampsTo140And185() {
        assertEquals(140, MainJetRoundUtil.roundMainJet(-10));
        assertEquals(140, MainJetRoundUtil.roundMainJet(139.9));
        assertEquals(185, MainJetRoundUtil.roundMainJet(185.1));
    }

    @Test
    public void roundsToNearestExistingJet() {
        assertEquals(152, MainJetRoundUtil.roundMainJet(151.1));
        // 143.4 is 1.4 from 142 and 1.6 from 145, so 142.
        assertEquals(142, MainJetRoundUtil.roundMainJet(143.4));
        assertEquals(158, MainJetRoundUtil.roundMainJet(158));
    }

    @Test
    public void tieKeepsSmallerJet() {
        // 151 lies midway between 150 and 152, and 143.5 midway between 142 and 145; the smaller
        // jet wins each tie.
        assertEquals(150, MainJetRoundUtil.roundMainJet(151));
        assertEquals(142, MainJetRoundUtil.roundMainJet(143.5));
    }
}
