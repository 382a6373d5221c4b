/*
 * Wires a JettingRotaxMaxMiniFragment to its layout. The two sprocket pickers and three result
 * texts go into the fragment's fields, and three buttons call jettingFeedbackYes,
 * jettingFeedbackNo and needlePositionInfo when clicked. The button views are kept in this object
 * because unbind must reach them to remove the listeners. The constructor runs inside
 * ButterKnife.bind in onCreateView, so the fields are filled before that method goes on to use the
 * pickers.
 */
package com.garlera.android.kartingtools.jetting.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garlera.android.kartingtools.activity.R;
import com.vi.swipenumberpicker.SwipeNumberPicker;

public class JettingRotaxMaxMiniFragment_ViewBinding<T extends JettingRotaxMaxMiniFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value means the bindings were already cleared.
   */
  protected T target;

  private View jettingFeedbackYesView;
  private View jettingFeedbackNoView;
  private View needlePositionInfoView;

  public JettingRotaxMaxMiniFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.suggestedMainJet = finder.findRequiredViewAsType(source, R.id.suggestedMainJet, "field 'suggestedMainJet'", TextView.class);
    target.suggestedNeedlePosition = finder.findRequiredViewAsType(source, R.id.suggestedNeedlePosition, "field 'suggestedNeedlePosition'", TextView.class);
    target.suggestedSparkPlug = finder.findRequiredViewAsType(source, R.id.suggestedSparkPlug, "field 'suggestedSparkPlug'", TextView.class);
    // The picker type is checked here, so the layout must use SwipeNumberPicker for both sprocket
    // ids.
    target.frontSprocket = finder.findRequiredViewAsType(source, R.id.frontSprocket, "field 'frontSprocket'", SwipeNumberPicker.class);
    target.rearSprocket = finder.findRequiredViewAsType(source, R.id.rearSprocket, "field 'rearSprocket'", SwipeNumberPicker.class);
    jettingFeedbackYesView = finder.findRequiredView(source, R.id.jettingFeedbackYesButton, "method 'jettingFeedbackYes'");
    // This is a debouncing listener, so a second fast tap does not open a second dialog.
    jettingFeedbackYesView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jettingFeedbackYes();
      }
    });
    jettingFeedbackNoView = finder.findRequiredView(source, R.id.jettingFeedbackNoButton, "method 'jettingFeedbackNo'");
    jettingFeedbackNoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jettingFeedbackNo();
      }
    });
    needlePositionInfoView = finder.findRequiredView(source, R.id.jettingNeedlePositionInfo, "method 'needlePositionInfo'");
    needlePositionInfoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.needlePositionInfo();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.suggestedMainJet = null;
    target.suggestedNeedlePosition = null;
    target.suggestedSparkPlug = null;
    // After this, the fragment's view fields are null, so nothing may touch them until a new bind.
    target.frontSprocket = null;
    target.rearSprocket = null;

    jettingFeedbackYesView.setOnClickListener(null);
    jettingFeedbackYesView = null;
    jettingFeedbackNoView.setOnClickListener(null);
    jettingFeedbackNoView = null;
    needlePositionInfoView.setOnClickListener(null);
    needlePositionInfoView = null;

    this.target = null;
  }
}
