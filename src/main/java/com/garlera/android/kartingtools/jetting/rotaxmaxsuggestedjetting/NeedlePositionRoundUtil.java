package com.garlera.android.kartingtools.jetting.rotaxmaxsuggestedjetting;

import java.util.Arrays;
import java.util.List;

/**
 * Round a precise (raw) needle position value to the nearest existing Rotax Max needle position.<br>
 * Example 1: 1.7 becomes 2 or 8 becomes 5
 */
public class NeedlePositionRoundUtil {

    /**
     * The list must stay sorted in ascending order: the first and last entries are used as the
     * clamp bounds.
     */
    private static final List<Integer> POSSIBLE_NEEDLE_POSITIONS = Arrays.asList(1, 2, 3, 4, 5);

    /**
     * Manual check of clamping and rounding; it is not called by the app.
     */
    public static void main(String[] args) {
        System.out.println(roundNeedlePosition(-3));
        System.out.println(roundNeedlePosition(0.2));
        System.out.println(roundNeedlePosition(1));
        System.out.println(roundNeedlePosition(7));


        System.out.println(roundNeedlePosition(5));
        System.out.println(roundNeedlePosition(5.6));
        System.out.println(roundNeedlePosition(1.1));
        System.out.println(roundNeedlePosition(1.6));
        System.out.println(roundNeedlePosition(1.9));
        System.out.println(roundNeedlePosition(2.1));
        System.out.println(roundNeedlePosition(3.7));
    }

    /**
     * Round the needle position value to the nearest needle position. If it is outside the interval delimited by the
     * minimum default needle position and the maximum default needle position, then it is clamped to these values.
     * For example, -10 would be rounded to 1 and 300 would be rounded to 5.
     *
     * @param initialNeedlePosition The initial needle position value.
     * @return The needle position rounded to the nearest possible jetting position.
     */
    public static int roundNeedlePosition(double initialNeedlePosition) {
        Integer min = POSSIBLE_NEEDLE_POSITIONS.get(0);
        Integer max = POSSIBLE_NEEDLE_POSITIONS.get(POSSIBLE_NEEDLE_POSITIONS.size() - 1);

        int roundedNeedlePosition = 0;
        // Example: -3 and 0.2 both clamp to 1, and 7 clamps to 5.
        if (initialNeedlePosition < min.intValue()) {
            roundedNeedlePosition = min;
        } else if (initialNeedlePosition > max.intValue()) {
            roundedNeedlePosition = max;
        } else {
            double smallestDiff = Double.MAX_VALUE;
            for (Integer position : POSSIBLE_NEEDLE_POSITIONS) {
                double diff = Math.abs(initialNeedlePosition - position);
                // A strict less-than keeps the lower position on a tie. Example: 1.5 gives 1, and
                // 1.6 gives 2.
                if (diff < smallestDiff) {
                    smallestDiff = diff;
                    roundedNeedlePosition = position;
                }
            }
        }
        return roundedNeedlePosition;
    }

    /**
     * @param initialNeedlePosition The initial needle position value.
     * @return The needle position rounded to the nearest possible needle position and then inverted.
     * 1 becomes 5
     * 2 becomes 4
     * 3 becomes 3
     * 4 becomes 2
     * 5 becomes 1
     */
    public static int roundNeedlePositionAndInvert(double initialNeedlePosition) {
        // The result is always between 1 and 5, so the default branch cannot be reached unless the
        // list of positions changes.
        int roundedNeedlePosition = roundNeedlePosition(initialNeedlePosition);
        switch (roundedNeedlePosition) {
            case 1:
                return 5;
            case 2:
                return 4;
            case 3:
                return 3;
            case 4:
                return 2;
            case 5:
                return 1;
            default:
                // Guards against the position list being extended without adding a matching case
                // here.
                throw new IllegalArgumentException("roundedNeedlePosition=" + roundedNeedlePosition);
        }
    }
}
