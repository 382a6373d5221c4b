// Replacement for MPAndroidChart 2.x AnimationEasing: the easing options a chart animation names.
package com.github.mikephil.charting.animation;

/**
 * Holds the easing options that {@code Chart.animateX/animateY} accept. The replacement chart
 * keeps the chosen option and does not animate.
 */
public class AnimationEasing {

    public enum EasingOption {
        Linear, EaseInQuart, EaseOutQuart, EaseInOutQuart
    }
}
