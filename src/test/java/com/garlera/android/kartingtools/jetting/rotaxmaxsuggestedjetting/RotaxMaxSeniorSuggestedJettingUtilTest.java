/*
 * Pins the senior suggestion for one set of conditions, which takes no gear ratio: the precise jet
 * to within 1e-9, then the rounded jet, needle position and spark plug.
 */
package com.garlera.android.kartingtools.jetting.rotaxmaxsuggestedjetting;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RotaxMaxSeniorSuggestedJettingUtilTest {

    @Test
    public void suggestsJetNeedleAndPlugFromTheWeather() {
        // 20 °C, 1000 mb, 50 %
        SuggestedJettingModel model = RotaxMaxSeniorSuggestedJettingUtil.compute(20, 1000, 50);
        assertEquals(163.64219618726824, model.getSuggestedMainJetPrecise(), 1e-9);
        // The precise 163.642 comes out as jet 165, not the nearer whole number 164.
        assertEquals(165, model.getSuggestedMainJet());
        assertEquals(4, model.getSuggestedNeedlePosition());
        assertEquals("IW29", model.getSuggestedSparkPlug());
    }
}
