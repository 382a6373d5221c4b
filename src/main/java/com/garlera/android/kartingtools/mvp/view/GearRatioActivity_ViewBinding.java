/*
 * Binds the gear ratio screen's three count labels and nine buttons onto a GearRatioActivity, and
 * routes each button's clicks to a matching method on it. The constructor looks up every view by
 * id and stores it in the activity's fields. For buttons, it also keeps the same View in a private
 * field so that unbind can later detach its listener. Every view must exist in the source, or
 * construction fails. unbind reverses this once: it nulls the activity's fields, removes each
 * listener and drops the target.
 */
package com.garlera.android.kartingtools.mvp.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garlera.android.kartingtools.activity.R;

public class GearRatioActivity_ViewBinding<T extends GearRatioActivity> implements Unbinder {
  /**
   * Held until unbind; being null also marks that unbind has already run.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener set in the constructor, since the activity's own
   * field is nulled before that step.
   */
  private View frontButtonMinusView;

  private View frontButtonPlusView;

  private View frontButtonLockView;

  private View rearButtonMinusView;

  private View rearButtonPlusView;

  private View rearButtonLockView;

  private View gearRatioButtonMinusView;

  private View gearRatioButtonPlusView;

  private View gearRatioButtonLockView;

  public GearRatioActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup fails with an error naming this field if the layout has no view with this
    // id or that view is not a TextView, so the layout and the activity fields must stay in step.
    target.frontCount = finder.findRequiredViewAsType(source, R.id.frontCount, "field 'frontCount'", TextView.class);
    View view;
    // Each button is found once as a plain View to carry the click listener, then cast to Button
    // for the activity field. Both calls must use the same id.
    view = finder.findRequiredView(source, R.id.frontButtonMinus, "field 'frontButtonMinus' and method 'frontMinus'");
    target.frontButtonMinus = finder.castView(view, R.id.frontButtonMinus, "field 'frontButtonMinus'", Button.class);
    frontButtonMinusView = view;
    // The debouncing listener filters out rapid repeat clicks. Its click calls back into target,
    // which the anonymous class captures, so the activity stays referenced for as long as this
    // listener remains set on the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frontMinus();
      }
    });
    view = finder.findRequiredView(source, R.id.frontButtonPlus, "field 'frontButtonPlus' and method 'frontPlus'");
    target.frontButtonPlus = finder.castView(view, R.id.frontButtonPlus, "field 'frontButtonPlus'", Button.class);
    frontButtonPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frontPlus();
      }
    });
    view = finder.findRequiredView(source, R.id.frontButtonLock, "field 'frontButtonLock' and method 'frontLock'");
    target.frontButtonLock = finder.castView(view, R.id.frontButtonLock, "field 'frontButtonLock'", Button.class);
    frontButtonLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frontLock();
      }
    });
    // Same pattern as the front row: one label, then minus, plus and lock buttons wired to
    // rearMinus, rearPlus and rearLock.
    target.rearCount = finder.findRequiredViewAsType(source, R.id.rearCount, "field 'rearCount'", TextView.class);
    view = finder.findRequiredView(source, R.id.rearButtonMinus, "field 'rearButtonMinus' and method 'rearMinus'");
    target.rearButtonMinus = finder.castView(view, R.id.rearButtonMinus, "field 'rearButtonMinus'", Button.class);
    rearButtonMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rearMinus();
      }
    });
    view = finder.findRequiredView(source, R.id.rearButtonPlus, "field 'rearButtonPlus' and method 'rearPlus'");
    target.rearButtonPlus = finder.castView(view, R.id.rearButtonPlus, "field 'rearButtonPlus'", Button.class);
    rearButtonPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rearPlus();
      }
    });
    view = finder.findRequiredView(source, R.id.rearButtonLock, "field 'rearButtonLock' and method 'rearLock'");
    target.rearButtonLock = finder.castView(view, R.id.rearButtonLock, "field 'rearButtonLock'", Button.class);
    rearButtonLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rearLock();
      }
    });
    // Same pattern for the ratio row; its buttons call gearRatioMinus, gearRatioPlus and
    // gearRatioLock.
    target.gearRatio = finder.findRequiredViewAsType(source, R.id.gearRatio, "field 'gearRatio'", TextView.class);
    view = finder.findRequiredView(source, R.id.gearRatioButtonMinus, "field 'gearRatioButtonMinus' and method 'gearRatioMinus'");
    target.gearRatioButtonMinus = finder.castView(view, R.id.gearRatioButtonMinus, "field 'gearRatioButtonMinus'", Button.class);
    gearRatioButtonMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gearRatioMinus();
      }
    });
    view = finder.findRequiredView(source, R.id.gearRatioButtonPlus, "field 'gearRatioButtonPlus' and method 'gearRatioPlus'");
    target.gearRatioButtonPlus = finder.castView(view, R.id.gearRatioButtonPlus, "field 'gearRatioButtonPlus'", Button.class);
    gearRatioButtonPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gearRatioPlus();
      }
    });
    view = finder.findRequiredView(source, R.id.gearRatioButtonLock, "field 'gearRatioButtonLock' and method 'gearRatioLock'");
    target.gearRatioButtonLock = finder.castView(view, R.id.gearRatioButtonLock, "field 'gearRatioButtonLock'", Button.class);
    gearRatioButtonLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gearRatioLock();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws here, before reaching the view fields
    // below, which would by then also be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields keeps it from reaching views after unbinding.
    target.frontCount = null;
    target.frontButtonMinus = null;
    target.frontButtonPlus = null;
    target.frontButtonLock = null;
    target.rearCount = null;
    target.rearButtonMinus = null;
    target.rearButtonPlus = null;
    target.rearButtonLock = null;
    target.gearRatio = null;
    target.gearRatioButtonMinus = null;
    target.gearRatioButtonPlus = null;
    target.gearRatioButtonLock = null;

    // Removing each listener releases its captured reference to the activity; the stored View is
    // then dropped as well.
    frontButtonMinusView.setOnClickListener(null);
    frontButtonMinusView = null;
    frontButtonPlusView.setOnClickListener(null);
    frontButtonPlusView = null;
    frontButtonLockView.setOnClickListener(null);
    frontButtonLockView = null;
    rearButtonMinusView.setOnClickListener(null);
    rearButtonMinusView = null;
    rearButtonPlusView.setOnClickListener(null);
    rearButtonPlusView = null;
    rearButtonLockView.setOnClickListener(null);
    rearButtonLockView = null;
    gearRatioButtonMinusView.setOnClickListener(null);
    gearRatioButtonMinusView = null;
    gearRatioButtonPlusView.setOnClickListener(null);
    gearRatioButtonPlusView = null;
    gearRatioButtonLockView.setOnClickListener(null);
    gearRatioButtonLockView = null;

    // Cleared last, so a repeat unbind is caught by the guard above.
    this.target = null;
  }
}
