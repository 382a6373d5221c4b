// Replacement for MPAndroidChart 2.x AnimationEasing: the easing options a chart animation names.
package com.github.mikephil.charting.animation;

/**
 * Holds the easing options that {@code Chart.animateX} accepts. The replacement chart
 * accepts the chosen option and does not animate.
 */
public class AnimationEasing {

    public enum EasingOption {
        EaseInOutQuart
    }
}
