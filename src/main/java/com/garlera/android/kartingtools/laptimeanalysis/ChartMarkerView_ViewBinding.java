/*
 * Binds the marker view's text field. The constructor looks the view up in the source and stores
 * it on the target, and unbind clears both that field and the target reference, so a second unbind
 * throws.
 */
package com.garlera.android.kartingtools.laptimeanalysis;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garlera.android.kartingtools.activity.R;

/**
 * Assigns the marker's text view from the source and clears it on unbind.
 */
public class ChartMarkerView_ViewBinding<T extends ChartMarkerView> implements Unbinder {
  protected T target;

  public ChartMarkerView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Butter Knife fails here when the id is not found in the source or the view is not a
    // TextView.
    target.chartMarkerTextView = finder.findRequiredViewAsType(source, R.id.chartMarkerTextView, "field 'chartMarkerTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chartMarkerTextView = null;

    this.target = null;
  }
}
