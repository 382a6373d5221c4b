/*
 * Butter Knife binding that fills the four lap statistic text views of a
 * LapTimesAnalysisDetailFragment from its root view, and clears them again in unbind. The target
 * is held until unbind, and a second unbind call throws.
 */
package com.garlera.android.kartingtools.laptimeanalysis;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garlera.android.kartingtools.activity.R;

public class LapTimesAnalysisDetailFragment_ViewBinding<T extends LapTimesAnalysisDetailFragment> implements Unbinder {
  protected T target;

  public LapTimesAnalysisDetailFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with that id is missing or is not a TextView, so
    // each layout change must keep these ids.
    target.bestLapTextView = finder.findRequiredViewAsType(source, R.id.lapTimesAnalysisBestLap, "field 'bestLapTextView'", TextView.class);
    target.worstLapTextView = finder.findRequiredViewAsType(source, R.id.lapTimesAnalysisWorstLap, "field 'worstLapTextView'", TextView.class);
    target.averageLapTextView = finder.findRequiredViewAsType(source, R.id.lapTimesAnalysisAverageLap, "field 'averageLapTextView'", TextView.class);
    target.regularityTextView = finder.findRequiredViewAsType(source, R.id.lapTimesAnalysisRegularity, "field 'regularityTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it twice throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bestLapTextView = null;
    target.worstLapTextView = null;
    target.averageLapTextView = null;
    target.regularityTextView = null;

    // Dropping the target both releases the fragment and marks the bindings as cleared for the
    // check above.
    this.target = null;
  }
}
