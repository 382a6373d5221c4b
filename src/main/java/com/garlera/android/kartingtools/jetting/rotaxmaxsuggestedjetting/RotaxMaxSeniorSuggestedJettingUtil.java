package com.garlera.android.kartingtools.jetting.rotaxmaxsuggestedjetting;

/**
 * Compute the suggested jetting of a Rotax Max Senior engine for the current weather.
 */
public class RotaxMaxSeniorSuggestedJettingUtil {

    /**
     * Computes the suggested jetting.
     *
     * @param temperatureInCelcius
     *            The current temperature in Celsius
     * @param absolutePressureInMillibar
     *            The pressure in mBar
     * @param relativeHumidityInPercents
     *            The relative humidity in percentages
     * @return The suggested jetting
     */
    public static SuggestedJettingModel compute(
            final int temperatureInCelcius,
            final int absolutePressureInMillibar,
            final int relativeHumidityInPercents) {
        final SuggestedJettingModel suggestedJettingModel = new SuggestedJettingModel();

        // The Senior formula does not use the gear ratio, and the constant 2 is added after the
        // regression.
        final double suggestedMainJetPrecise = 181.125318783731
                - 0.36167877941234 * temperatureInCelcius
                - 0.0114250007688616 * absolutePressureInMillibar
                - 0.0164909247870875 * relativeHumidityInPercents
                + 2;
        suggestedJettingModel.setSuggestedMainJet(MainJetRoundUtil.roundMainJet(suggestedMainJetPrecise));
        suggestedJettingModel.setSuggestedMainJetPrecise(suggestedMainJetPrecise);

        // The regression output is inverted after rounding. Example: a raw value of 1.2 rounds to
        // 1 and is returned as 5.
        suggestedJettingModel.setSuggestedNeedlePosition(NeedlePositionRoundUtil.roundNeedlePositionAndInvert(
                -28.054723036731
                        - 0.122497028638788 * temperatureInCelcius
                        + 0.000181270006864393 * relativeHumidityInPercents
                        + 0.0324933162831941 * absolutePressureInMillibar));

        suggestedJettingModel.setSuggestedSparkPlug(DensoSparkPlugUtil.getDensoSparkPlug(temperatureInCelcius));

        return suggestedJettingModel;
    }
}
