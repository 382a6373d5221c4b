/*
 * Finds the add button in the bound source and sends its clicks to the target's add method through
 * a debouncing listener; unbind removes the listener again.
 */
package com.garlera.android.kartingtools.activity.setups;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.garlera.android.kartingtools.activity.R;

public class SetupsActivity_ViewBinding<T extends SetupsActivity> implements Unbinder {
  protected T target;

  private View setupAddButton;

  public SetupsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails if the source has no setupAddButton, and the description names the
    // bound method for that error.
    view = finder.findRequiredView(source, R.id.setupAddButton, "method 'add'");
    setupAddButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override public void unbind() {
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    setupAddButton.setOnClickListener(null);
    setupAddButton = null;

    target = null;
  }
}
