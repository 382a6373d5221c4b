/*
 * Connects the buy and subscribe buttons of the last intro page to the fragment's click methods
 * and removes those listeners on unbind.
 */
package com.garlera.android.kartingtools.intro;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garlera.android.kartingtools.activity.R;

public class AdvancedStopwatchIntro5Fragment_ViewBinding<T extends AdvancedStopwatchIntro5Fragment> implements Unbinder {
  protected T target;

  /**
   * Each button is kept so that unbind can detach its listener and drop the view reference.
   */
  private View buyView;

  private View subscribeView;

  public AdvancedStopwatchIntro5Fragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails immediately, naming the quoted method, if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.advancedStopwatchBuy, "method 'onBuyClick'");
    buyView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not trigger two calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClick();
      }
    });
    view = finder.findRequiredView(source, R.id.advancedStopwatchSubscribe, "method 'onSubscribeButtonClick'");
    subscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubscribeButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding works only once: the cleared target marks the bindings as released, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    buyView.setOnClickListener(null);
    buyView = null;
    subscribeView.setOnClickListener(null);
    subscribeView = null;

    this.target = null;
  }
}
