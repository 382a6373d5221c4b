package com.garlera.android.kartingtools.jetting.rotaxmaxsuggestedjetting;

/**
 * Compute the suggested jetting of a Rotax Max Mini engine for the current weather.
 */
public class RotaxMaxMiniSuggestedJettingUtil {

    /**
     * Computes the suggested jetting.
     *
     * @param gearRatio
     *            The actual gear ratio
     * @param temperatureInCelcius
     *            The current temperature in Celsius
     * @param absolutePressureInMillibar
     *            The pressure in mBar
     * @param relativeHumidityInPercents
     *            The relative humidity in percentages
     * @return The suggested jetting
     */
    public static SuggestedJettingModel compute(
            final double gearRatio,
            final int temperatureInCelcius,
            final int absolutePressureInMillibar,
            final int relativeHumidityInPercents) {
        // Unlike the other engines, the Mini needle position does not depend on the weather.
        final SuggestedJettingModel suggestedJettingModel = new SuggestedJettingModel();

        // The constant 2 is added after the regression and shifts every Mini suggestion up by the
        // same amount before rounding.
        final double suggestedMainJetPrecise = 148.824637894045
                - 0.265994948078611 * temperatureInCelcius
                + 0.0281092813160407 * absolutePressureInMillibar
                - 0.0130833241022274 * relativeHumidityInPercents
                - 4.1234735779717 * gearRatio
                + 2;
        suggestedJettingModel.setSuggestedMainJet(MainJetRoundUtil.roundMainJet(suggestedMainJetPrecise));
        suggestedJettingModel.setSuggestedMainJetPrecise(suggestedMainJetPrecise);

        // The needle position is always 2, whatever the inputs.
        suggestedJettingModel.setSuggestedNeedlePosition(2);

        suggestedJettingModel.setSuggestedSparkPlug(DensoSparkPlugUtil.getDensoSparkPlug(temperatureInCelcius));

        return suggestedJettingModel;
    }
}
