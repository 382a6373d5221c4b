package com.garlera.android.kartingtools.jetting.rotaxmaxsuggestedjetting;

import java.util.Arrays;
import java.util.List;

/**
 * Round a precise (raw) main jet value to the nearest existing Rotax Max main jet.<br>
 * Example: 151.1 becomes 152 or 127 becomes 140
 */
public class MainJetRoundUtil {

    /**
     * The list must stay sorted in ascending order: the first and last entries are used as the
     * clamp bounds.
     */
    private static final List<Integer> POSSIBLE_MAIN_JETS = Arrays.asList(
            140, 142,
            145, 148,
            150, 152,
            155, 158,
            160, 162,
            165, 168,
            170, 172,
            175, 178,
            180, 182,
            185
            );

    /**
     * Manual check of clamping and tie handling; it is not called by the app.
     */
    public static void main(String[] args) {
        System.out.println(MainJetRoundUtil.roundMainJet(140));
        System.out.println(MainJetRoundUtil.roundMainJet(139));
        System.out.println(MainJetRoundUtil.roundMainJet(12));
        System.out.println(MainJetRoundUtil.roundMainJet(185));
        System.out.println(MainJetRoundUtil.roundMainJet(186));
        System.out.println(MainJetRoundUtil.roundMainJet(300));


        System.out.println(MainJetRoundUtil.roundMainJet(150));
        System.out.println(MainJetRoundUtil.roundMainJet(152));
        System.out.println(MainJetRoundUtil.roundMainJet(151));
        System.out.println(MainJetRoundUtil.roundMainJet(150.9));
        System.out.println(MainJetRoundUtil.roundMainJet(151.1));
    }

    /**
     * Round the main jet value to the nearest main jet. If it is outside the interval delimited by the
     * minimum default main jet and the maximum default main jet, then it is clamped to these values.
     * For example, -10 would be rounded to 140 and 300 would be rounded to 185.
     * On a tie, the smaller main jet is kept.
     *
     * @param initialMainJet The initial main jet value.
     * @return The main jet rounded to the nearest possible main jet value.
     */
    public static int roundMainJet(double initialMainJet) {
        Integer min = POSSIBLE_MAIN_JETS.get(0);
        Integer max = POSSIBLE_MAIN_JETS.get(POSSIBLE_MAIN_JETS.size() - 1);

        int roundedMainJet = 0;
        // Values outside the range are clamped before the search. Example: 12 gives 140 and 300
        // gives 185.
        if (initialMainJet < min.intValue()) {
            roundedMainJet = min;
        } else if (initialMainJet > max.intValue()) {
            roundedMainJet = max;
        } else {
            double smallestDiff = Double.MAX_VALUE;
            for (Integer mainJet : POSSIBLE_MAIN_JETS) {
                double diff = Math.abs(initialMainJet - mainJet);
                // A strict less-than keeps the first, smaller jet on a tie. Example: 151 is 1 away
                // from both 150 and 152, so it gives 150, while 151.1 gives 152.
                if (diff < smallestDiff) {
                    smallestDiff = diff;
                    roundedMainJet = mainJet;
                }
            }
        }
        return roundedMainJet;
    }
}
