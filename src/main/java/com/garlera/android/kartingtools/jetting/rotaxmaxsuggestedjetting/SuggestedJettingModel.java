/*
 * Holds one jetting suggestion, filled by the engine calculators and read by the feedback sender.
 * It carries a rounded main jet, its unrounded value, a needle position and a spark plug name. The
 * fields are plain values with no checks, so an int field that is never set reads as 0.
 */
package com.garlera.android.kartingtools.jetting.rotaxmaxsuggestedjetting;

import java.io.Serializable;

/**
 * Contains the result of the jetting suggestion.
 */
public class SuggestedJettingModel implements Serializable {

    // here, no precise, the suggestion must be an existing jet!
    // ex: 140, 142, ...
    private int suggestedMainJet;

    // ex: 148.325
    private double suggestedMainJetPrecise;

    // ex: 2
    private int suggestedNeedlePosition;

    // ex: 'IW24'
    private String suggestedSparkPlug;

    public int getSuggestedMainJet() {
        return this.suggestedMainJet;
    }

    public double getSuggestedMainJetPrecise() {
        return this.suggestedMainJetPrecise;
    }

    public int getSuggestedNeedlePosition() {
        return this.suggestedNeedlePosition;
    }

    public String getSuggestedSparkPlug() {
        return this.suggestedSparkPlug;
    }

    public void setSuggestedMainJet(final int suggestedMainJet) {
        this.suggestedMainJet = suggestedMainJet;
    }

    public void setSuggestedMainJetPrecise(final double suggestedMainJetPrecise) {
        this.suggestedMainJetPrecise = suggestedMainJetPrecise;
    }

    /**
     * Unboxes its argument, so a null argument throws NullPointerException. A primitive double
     * argument selects the other overload.
     */
    public void setSuggestedMainJetPrecise(final Double suggestedMainJetPrecise) {
        this.suggestedMainJetPrecise = suggestedMainJetPrecise;
    }

    /**
     * Values are not range-checked. JettingFeedbackSender overwrites a value of 0 here with -1.
     */
    public void setSuggestedNeedlePosition(final int suggestedNeedlePosition) {
        this.suggestedNeedlePosition = suggestedNeedlePosition;
    }

    public void setSuggestedSparkPlug(final String suggestedSparkPlug) {
        this.suggestedSparkPlug = suggestedSparkPlug;
    }
}
