/*
 * Binds the max speed screen's four input fields and its result label onto a MaxSpeedActivity, and
 * clears them again on unbind. No listeners are set here; the activity attaches its own text
 * watchers after binding.
 */
package com.garlera.android.kartingtools.mvp.view;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garlera.android.kartingtools.activity.R;

public class MaxSpeedActivity_ViewBinding<T extends MaxSpeedActivity> implements Unbinder {
  protected T target;

  public MaxSpeedActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the layout or the
    // view has another type.
    target.maxEngineRpm = finder.findRequiredViewAsType(source, R.id.maxEngineRpm, "field 'maxEngineRpm'", EditText.class);
    target.frontSprocketTeethCount = finder.findRequiredViewAsType(source, R.id.frontSprocketTeethCount, "field 'frontSprocketTeethCount'", EditText.class);
    target.sprocketTeethCount = finder.findRequiredViewAsType(source, R.id.sprocketTeethCount, "field 'sprocketTeethCount'", EditText.class);
    target.wheelDiameter = finder.findRequiredViewAsType(source, R.id.wheelDiameter, "field 'wheelDiameter'", EditText.class);
    target.maxSpeedResult = finder.findRequiredViewAsType(source, R.id.maxSpeedResult, "field 'maxSpeedResult'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws here instead of failing on the field writes
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.maxEngineRpm = null;
    target.frontSprocketTeethCount = null;
    target.sprocketTeethCount = null;
    target.wheelDiameter = null;
    target.maxSpeedResult = null;

    // Cleared last, so the guard above catches any later unbind.
    this.target = null;
  }
}
