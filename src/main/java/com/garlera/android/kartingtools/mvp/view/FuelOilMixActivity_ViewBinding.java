/*
 * Fills the activity's two input fields and its result view by id, and clears them again on
 * unbind. The constructor does every lookup through the Finder, and each view is required to exist
 * with the expected type. Unbind nulls the fields and then the stored target.
 */
package com.garlera.android.kartingtools.mvp.view;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.garlera.android.kartingtools.activity.R;

public class FuelOilMixActivity_ViewBinding<T extends FuelOilMixActivity> implements Unbinder {

    protected T target;

    public FuelOilMixActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.percentageOrRatio = finder.findRequiredViewAsType(source, R.id.percentageOrRatio, "field 'percentageOrRatio'", EditText.class);
        target.fuelQuantity = finder.findRequiredViewAsType(source, R.id.fuelQuantity, "field 'fuelQuantity'", EditText.class);
        target.oilQuantity = finder.findRequiredViewAsType(source, R.id.oilQuantity, "field 'oilQuantity'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.percentageOrRatio = null;
        target.fuelQuantity = null;
        target.oilQuantity = null;

        this.target = null;
    }

}
