/*
 * Looks up seven views of the import activity by id and stores them in the activity's fields;
 * unbind nulls those fields and the stored target. Every lookup is required, so a layout missing
 * any of these ids fails during binding.
 */
package com.garlera.android.kartingtools.activity;

import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garlera.android.kartingtools.stopwatch.LapTableLayout;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class KTImportActivity_ViewBinding<T extends KTImportActivity> implements Unbinder {
  protected T target;

  public KTImportActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each call fails if no view has the id or it is not of the given type; the string names the
    // field in that error.
    target.bestLap = finder.findRequiredViewAsType(source, R.id.bestLap, "field 'bestLap'", TextView.class);
    target.bestLapTable = finder.findRequiredViewAsType(source, R.id.bestLapTable, "field 'bestLapTable'", TableLayout.class);
    target.lapTable = finder.findRequiredViewAsType(source, R.id.lapTable, "field 'lapTable'", LapTableLayout.class);
    target.minMaxRpm = finder.findRequiredViewAsType(source, R.id.minMaxRpm, "field 'minMaxRpm'", TextView.class);
    target.minMaxT1 = finder.findRequiredViewAsType(source, R.id.minMaxT1, "field 'minMaxT1'", TextView.class);
    target.minMaxTable = finder.findRequiredViewAsType(source, R.id.minMaxTable, "field 'minMaxTable'", TableLayout.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", SmoothProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bestLap = null;
    target.bestLapTable = null;
    target.lapTable = null;
    target.minMaxRpm = null;
    target.minMaxT1 = null;
    target.minMaxTable = null;
    target.progressBar = null;

    this.target = null;
  }
}
