/*
 * Looks up the progress bar and content LinearLayouts by id and assigns them to SetupActivity's
 * package-visible fields. The lookup fails if either view is missing or has the wrong type, and
 * the error names the field. unbind clears both fields and drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.garlera.android.kartingtools.activity.setups;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garlera.android.kartingtools.activity.R;

public class SetupActivity_ViewBinding<T extends SetupActivity> implements Unbinder {
  protected T target;

  public SetupActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.setupProgressBar = finder.findRequiredViewAsType(source, R.id.setupProgressBarLinearLayout, "field 'setupProgressBar'", LinearLayout.class);
    target.setupContentLinearLayout = finder.findRequiredViewAsType(source, R.id.setupContentLinearLayout, "field 'setupContentLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setupProgressBar = null;
    target.setupContentLinearLayout = null;

    this.target = null;
  }
}
