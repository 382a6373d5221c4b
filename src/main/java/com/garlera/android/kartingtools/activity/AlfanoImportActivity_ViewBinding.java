/*
 * Fills the seven view fields of an AlfanoImportActivity from its layout at construction and
 * clears them again in unbind. The binding keeps the target so that unbind can reach it, and a
 * null target marks a binding that has already been cleared.
 */
package com.garlera.android.kartingtools.activity;

import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garlera.android.kartingtools.stopwatch.LapTableLayout;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class AlfanoImportActivity_ViewBinding<T extends AlfanoImportActivity> implements Unbinder {
  protected T target;

  public AlfanoImportActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: Butter Knife throws if the id is absent or the view is not of the
    // given class, and the quoted field name goes into that error.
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
    // A second call to unbind fails here instead of silently doing nothing.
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
