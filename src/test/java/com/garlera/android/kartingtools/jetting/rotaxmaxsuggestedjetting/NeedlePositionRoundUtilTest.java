/*
 * Checks rounding of a needle value to a whole position from 1 to 5, clamped at both ends with
 * ties going down, and the inverted form that maps position p to 6 minus p.
 */
package com.garlera.android.kartingtools.jetting.rotaxmaxsuggestedjetting;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NeedlePositionRoundUtilTest {

    @Test
    public void clampsTo1And5() {
        assertEquals(1, NeedlePositionRoundUtil.roundNeedlePosition(-3));
        // 0.2 would round to 0, below the range, so it clamps to 1.
        assertEquals(1, NeedlePositionRoundUtil.roundNeedlePosition(0.2));
        assertEquals(5, NeedlePositionRoundUtil.roundNeedlePosition(7));
    }

    @Test
    public void roundsToNearestPosition() {
        assertEquals(2, NeedlePositionRoundUtil.roundNeedlePosition(1.6));
        assertEquals(3, NeedlePositionRoundUtil.roundNeedlePosition(3.2));
    }

    @Test
    public void tieKeepsLowerPosition() {
        // 1.5 gives 1 and 4.5 gives 4, where Math.round would go up.
        assertEquals(1, NeedlePositionRoundUtil.roundNeedlePosition(1.5));
        assertEquals(4, NeedlePositionRoundUtil.roundNeedlePosition(4.5));
    }

    @Test
    public void invertMirrorsTheRoundedPosition() {
        int[] expected = {5, 4, 3, 2, 1};
        for (int position = 1; position <= 5; position++) {
            assertEquals(expected[position - 1], NeedlePositionRoundUtil.roundNeedlePositionAndInvert(position));
        }
        // Rounding and clamping come before the inversion: 1.2 rounds to 1 and inverts to 5, 7
        // clamps to 5 and inverts to 1.
        assertEquals(5, NeedlePositionRoundUtil.roundNeedlePositionAndInvert(1.2));
        assertEquals(1, NeedlePositionRoundUtil.roundNeedlePositionAndInvert(7));
    }
}
