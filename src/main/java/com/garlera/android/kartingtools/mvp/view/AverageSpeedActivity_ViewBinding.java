/*
 * Fills the activity's three annotated view fields by id and clears them again on unbind. The
 * constructor does every lookup through the Finder, and each view is required to exist with the
 * expected type. Unbind nulls the fields and then the stored target.
 */
package com.garlera.android.kartingtools.mvp.view;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garlera.android.kartingtools.activity.R;

public class AverageSpeedActivity_ViewBinding<T extends AverageSpeedActivity> implements Unbinder {

    protected T target;

    public AverageSpeedActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.trackLength = finder.findRequiredViewAsType(source, R.id.trackLength, "field 'trackLength'", EditText.class);
        target.lapTime = finder.findRequiredViewAsType(source, R.id.lapTime, "field 'lapTime'", EditText.class);
        target.averageSpeedResult = finder.findRequiredViewAsType(source, R.id.averageSpeedResult, "field 'averageSpeedResult'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.trackLength = null;
        target.lapTime = null;
        target.averageSpeedResult = null;

        this.target = null;
    }

}
