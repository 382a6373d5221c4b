package com.garlera.android.kartingtools.jetting.rotaxmaxsuggestedjetting;

/**
 * Compute the suggested jetting of a Rotax Max Junior engine for the current weather.
 */
public class RotaxMaxJuniorSuggestedJettingUtil {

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
        final SuggestedJettingModel result = new SuggestedJettingModel();

        // The constant 4 is added after the regression, so raising it moves every Junior
        // suggestion up by the same amount before rounding.
        double suggestedMainJetPrecise = 111.476209814027 - 0.346888186306349 * temperatureInCelcius + 0.065700650304547
                * absolutePressureInMillibar - 0.0140847152351721 * relativeHumidityInPercents - 2.41658668476555
                * gearRatio + 4;
        result.setSuggestedMainJet(MainJetRoundUtil.roundMainJet(suggestedMainJetPrecise));
        // The unrounded value is kept alongside the rounded jet.
        result.setSuggestedMainJetPrecise(suggestedMainJetPrecise);

        // Example: with gear ratio 6.0, 20 °C, 1000 mb and 50% humidity, the raw value is about
        // 1.51, which rounds to 2.
        double suggestedNeedlePositionPrecise = -10.966663145785 - 0.000694132638861336
                * temperatureInCelcius - 0.000473799349948609 * absolutePressureInMillibar - 0.00666206699426225
                * relativeHumidityInPercents + 2.21669039636427 * gearRatio;
        result.setSuggestedNeedlePosition(NeedlePositionRoundUtil.roundNeedlePosition(suggestedNeedlePositionPrecise));

        result.setSuggestedSparkPlug(DensoSparkPlugUtil.getDensoSparkPlug(temperatureInCelcius));

        return result;
    }
}
