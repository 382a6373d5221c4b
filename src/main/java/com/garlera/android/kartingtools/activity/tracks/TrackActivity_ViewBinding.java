/*
 * Assigns TrackActivity's four bound view fields from the source view tree when built, and sets
 * them all back to null on unbind.
 */
package com.garlera.android.kartingtools.activity.tracks;

import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garlera.android.kartingtools.activity.R;

public class TrackActivity_ViewBinding<T extends TrackActivity> implements Unbinder {
  protected T target;

  public TrackActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type. The quoted
    // field name is used in that error message.
    target.jettingButton = finder.findRequiredViewAsType(source, R.id.track_jetting, "field 'jettingButton'", ImageButton.class);
    target.jettingLinearLayout = finder.findRequiredViewAsType(source, R.id.jettingLinearLayout, "field 'jettingLinearLayout'", LinearLayout.class);
    target.trackProgressBarLayout = finder.findRequiredViewAsType(source, R.id.trackProgressBarLayout, "field 'trackProgressBarLayout'", LinearLayout.class);
    target.contentLinearLayout = finder.findRequiredViewAsType(source, R.id.trackContentLinearLayout, "field 'contentLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.jettingButton = null;
    target.jettingLinearLayout = null;
    target.trackProgressBarLayout = null;
    target.contentLinearLayout = null;

    // Clearing the target means this binding no longer refers to the activity after unbind.
    this.target = null;
  }
}
