/*
 * Wires an AdvancedStopwatchActivity to its layout: the constructor looks up each view by resource
 * ID, stores it in the activity's fields and attaches click or long-click listeners that call the
 * activity's handler methods. unbind reverses this, clearing the activity's view fields and
 * removing every listener it attached, and can be called only once per instance. The constructor
 * must run after the activity's layout is in place, since each lookup is required and fails when
 * the ID is absent.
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

public class AdvancedStopwatchActivity_ViewBinding<T extends AdvancedStopwatchActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * The views that received listeners are kept here only so unbind can detach them; views without
   * listeners need no such field.
   */
  private View selectorButton1View;

  private View selectorButton2View;

  private View selectorButton3View;

  private View resetAndStopButton1View;

  private View resetAndStopButton2View;

  private View resetAndStopButton3View;

  private View startAndLapButton1View;

  private View startAndLapButton2View;

  private View startAndLapButton3View;

  private View startStopAllButtonView;

  /**
   * Every listener closes over the final target parameter rather than this.target, so handlers
   * reach that activity directly until unbind removes them.
   */
  public AdvancedStopwatchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the view is missing or has the wrong
    // type, naming the field and methods that needed it.
    view = finder.findRequiredView(source, R.id.selectorButton1, "field 'selectorButton1', method 'select1', and method 'rename1'");
    // castView checks that the found view is a Button before it is stored in the activity field.
    target.selectorButton1 = finder.castView(view, R.id.selectorButton1, "field 'selectorButton1'", Button.class);
    selectorButton1View = view;
    // DebouncingOnClickListener suppresses a second click that follows the first too closely, so
    // one tap cannot trigger select1 twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select1();
      }
    });
    // Whatever rename1 returns tells Android whether the long press was consumed; true also keeps
    // the click listener from firing for that same press.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.rename1();
      }
    });
    view = finder.findRequiredView(source, R.id.selectorButton2, "field 'selectorButton2', method 'select2', and method 'rename2'");
    target.selectorButton2 = finder.castView(view, R.id.selectorButton2, "field 'selectorButton2'", Button.class);
    selectorButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select2();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.rename2();
      }
    });
    view = finder.findRequiredView(source, R.id.selectorButton3, "field 'selectorButton3', method 'select3', and method 'rename3'");
    target.selectorButton3 = finder.castView(view, R.id.selectorButton3, "field 'selectorButton3'", Button.class);
    selectorButton3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select3();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.rename3();
      }
    });
    // The reset, start-and-lap and start-stop-all buttons below get only a click listener, so
    // unbind clears just that one listener for them.
    view = finder.findRequiredView(source, R.id.resetAndStopButton1, "field 'resetAndStopButton1' and method 'resetStop1'");
    target.resetAndStopButton1 = finder.castView(view, R.id.resetAndStopButton1, "field 'resetAndStopButton1'", Button.class);
    resetAndStopButton1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetStop1();
      }
    });
    view = finder.findRequiredView(source, R.id.resetAndStopButton2, "field 'resetAndStopButton2' and method 'resetStop2'");
    target.resetAndStopButton2 = finder.castView(view, R.id.resetAndStopButton2, "field 'resetAndStopButton2'", Button.class);
    resetAndStopButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetStop2();
      }
    });
    view = finder.findRequiredView(source, R.id.resetAndStopButton3, "field 'resetAndStopButton3' and method 'resetStop3'");
    target.resetAndStopButton3 = finder.castView(view, R.id.resetAndStopButton3, "field 'resetAndStopButton3'", Button.class);
    resetAndStopButton3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetStop3();
      }
    });
    // Each numbered button calls the handler with the same number, for example startAndLapButton2
    // calls startLap2; keep ID, field and method numbers aligned when editing.
    view = finder.findRequiredView(source, R.id.startAndLapButton1, "field 'startAndLapButton1' and method 'startLap1'");
    target.startAndLapButton1 = finder.castView(view, R.id.startAndLapButton1, "field 'startAndLapButton1'", Button.class);
    startAndLapButton1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startLap1();
      }
    });
    view = finder.findRequiredView(source, R.id.startAndLapButton2, "field 'startAndLapButton2' and method 'startLap2'");
    target.startAndLapButton2 = finder.castView(view, R.id.startAndLapButton2, "field 'startAndLapButton2'", Button.class);
    startAndLapButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startLap2();
      }
    });
    view = finder.findRequiredView(source, R.id.startAndLapButton3, "field 'startAndLapButton3' and method 'startLap3'");
    target.startAndLapButton3 = finder.castView(view, R.id.startAndLapButton3, "field 'startAndLapButton3'", Button.class);
    startAndLapButton3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startLap3();
      }
    });
    view = finder.findRequiredView(source, R.id.startStopAllButton, "field 'startStopAllButton' and method 'startStopAll'");
    target.startStopAllButton = finder.castView(view, R.id.startStopAllButton, "field 'startStopAllButton'", Button.class);
    startStopAllButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startStopAll();
      }
    });
    // Separators are stored as plain View fields with no cast and no listener, so they need no
    // retained copy for unbind.
    target.stopwatch1HorizontalSeparator = finder.findRequiredView(source, R.id.stopwatch1HorizontalSeparator, "field 'stopwatch1HorizontalSeparator'");
    target.stopwatch2HorizontalSeparator = finder.findRequiredView(source, R.id.stopwatch2HorizontalSeparator, "field 'stopwatch2HorizontalSeparator'");
    target.stopwatch3HorizontalSeparator = finder.findRequiredView(source, R.id.stopwatch3HorizontalSeparator, "field 'stopwatch3HorizontalSeparator'");
    // findRequiredViewAsType combines the required lookup and the type check that the buttons
    // above do in two steps.
    target.currentTime = finder.findRequiredViewAsType(source, R.id.currentTime, "field 'currentTime'", TextView.class);
    target.currentLapTime = finder.findRequiredViewAsType(source, R.id.currentLapTime, "field 'currentLapTime'", TextView.class);
    target.bestLap = finder.findRequiredViewAsType(source, R.id.bestLap, "field 'bestLap'", TextView.class);
    target.bestLapTable = finder.findRequiredViewAsType(source, R.id.bestLapTable, "field 'bestLapTable'", TableLayout.class);
    // lapTable must be a LapTableLayout, the custom table type, not just any TableLayout like
    // bestLapTable.
    target.lapTable = finder.findRequiredViewAsType(source, R.id.lapTable, "field 'lapTable'", LapTableLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind on the same instance fails here instead of dereferencing listener fields
    // that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's view fields drops its references to the old view hierarchy.
    target.selectorButton1 = null;
    target.selectorButton2 = null;
    target.selectorButton3 = null;
    target.resetAndStopButton1 = null;
    target.resetAndStopButton2 = null;
    target.resetAndStopButton3 = null;
    target.startAndLapButton1 = null;
    target.startAndLapButton2 = null;
    target.startAndLapButton3 = null;
    target.startStopAllButton = null;
    target.stopwatch1HorizontalSeparator = null;
    target.stopwatch2HorizontalSeparator = null;
    target.stopwatch3HorizontalSeparator = null;
    target.currentTime = null;
    target.currentLapTime = null;
    target.bestLap = null;
    target.bestLapTable = null;
    target.lapTable = null;

    // Removing the listeners breaks the link from each view back to the anonymous listener, which
    // captures target; the selector buttons need both click and long-click cleared.
    selectorButton1View.setOnClickListener(null);
    selectorButton1View.setOnLongClickListener(null);
    selectorButton1View = null;
    selectorButton2View.setOnClickListener(null);
    selectorButton2View.setOnLongClickListener(null);
    selectorButton2View = null;
    selectorButton3View.setOnClickListener(null);
    selectorButton3View.setOnLongClickListener(null);
    selectorButton3View = null;
    resetAndStopButton1View.setOnClickListener(null);
    resetAndStopButton1View = null;
    resetAndStopButton2View.setOnClickListener(null);
    resetAndStopButton2View = null;
    resetAndStopButton3View.setOnClickListener(null);
    resetAndStopButton3View = null;
    startAndLapButton1View.setOnClickListener(null);
    startAndLapButton1View = null;
    startAndLapButton2View.setOnClickListener(null);
    startAndLapButton2View = null;
    startAndLapButton3View.setOnClickListener(null);
    startAndLapButton3View = null;
    startStopAllButtonView.setOnClickListener(null);
    startStopAllButtonView = null;

    // Cleared last so the guard above rejects any further unbind call.
    this.target = null;
  }
}
