/*
 * Fills StopwatchActivity's bound view fields from the source when it is constructed, and clears
 * them in unbind. The reset/stop and start/lap buttons each get a debouncing click listener that
 * calls resetAndStop() or startLap(). Their views are kept in separate fields so unbind can detach
 * those listeners. Every lookup is required, so a missing id or a view of the wrong type fails
 * during binding with the field name in the message; lapTable must be a LapTableLayout. A second
 * unbind throws IllegalStateException because target is already null.
 */
package com.garlera.android.kartingtools.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garlera.android.kartingtools.stopwatch.LapTableLayout;

public class StopwatchActivity_ViewBinding<T extends StopwatchActivity> implements Unbinder {
  protected T target;

  private View resetAndStopButtonView;

  private View startAndLapButtonView;

  public StopwatchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.resetAndStopButton, "field 'resetAndStopButton' and method 'resetAndStop'");
    target.resetAndStopButton = finder.castView(view, R.id.resetAndStopButton, "field 'resetAndStopButton'", Button.class);
    resetAndStopButtonView = view;
    // The debouncing listener ignores clicks that follow one another very quickly, so a fast
    // double tap does not call resetAndStop() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetAndStop();
      }
    });
    view = finder.findRequiredView(source, R.id.startAndLapButton, "field 'startAndLapButton' and method 'startLap'");
    target.startAndLapButton = finder.castView(view, R.id.startAndLapButton, "field 'startAndLapButton'", Button.class);
    startAndLapButtonView = view;
    // The same debouncing applies here, so a rapid double tap does not call startLap() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startLap();
      }
    });
    target.currentTime = finder.findRequiredViewAsType(source, R.id.currentTime, "field 'currentTime'", TextView.class);
    target.currentLapTime = finder.findRequiredViewAsType(source, R.id.currentLapTime, "field 'currentLapTime'", TextView.class);
    target.bestLap = finder.findRequiredViewAsType(source, R.id.bestLap, "field 'bestLap'", TextView.class);
    target.bestLapTable = finder.findRequiredViewAsType(source, R.id.bestLapTable, "field 'bestLapTable'", TableLayout.class);
    target.lapTable = finder.findRequiredViewAsType(source, R.id.lapTable, "field 'lapTable'", LapTableLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.resetAndStopButton = null;
    target.startAndLapButton = null;
    target.currentTime = null;
    target.currentLapTime = null;
    target.bestLap = null;
    target.bestLapTable = null;
    target.lapTable = null;

    // Detaching both listeners means a click arriving after unbind cannot reach an activity whose
    // view fields are now null.
    resetAndStopButtonView.setOnClickListener(null);
    resetAndStopButtonView = null;
    startAndLapButtonView.setOnClickListener(null);
    startAndLapButtonView = null;

    this.target = null;
  }
}
