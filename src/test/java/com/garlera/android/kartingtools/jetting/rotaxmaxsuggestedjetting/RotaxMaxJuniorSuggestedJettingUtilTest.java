/*
 * Pins the junior suggestion for one set of conditions: the precise jet to within 1e-9, then the
 * rounded jet, needle position and spark plug. The gear ratio is written 78 / 12.0 so it stays
 * 6.5, where int division would give 6.
 */
package com.garlera.android.kartingtools.jetting.rotaxmaxsuggestedjetting;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RotaxMaxJuniorSuggestedJettingUtilTest {

    @Test
    public void suggestsJetNeedleAndPlugFromTheWeather() {
        // gear ratio rear/front 78/12 = 6.5, 20 °C, 1000 mb, 50 %
        SuggestedJettingModel model = RotaxMaxJuniorSuggestedJettingUtil.compute(78 / 12.0, 20, 1000, 50);
        assertEquals(157.82704717971234, model.getSuggestedMainJetPrecise(), 1e-9);
        // The precise 157.827 comes out as jet 158.
        assertEquals(158, model.getSuggestedMainJet());
        assertEquals(3, model.getSuggestedNeedlePosition());
        assertEquals("IW29", model.getSuggestedSparkPlug());
    }
}
