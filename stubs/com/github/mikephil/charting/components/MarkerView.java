// Replacement for MPAndroidChart 2.x MarkerView: an abstract view inflated from the layout it is given.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;

/**
 * The view a chart shows over a selected entry. This replacement inflates the given layout into
 * itself; the chart accepts the marker and does not draw it.
 */
public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this, true);
    }

    /** Fills the marker for entry {@code e} of the data set at {@code dataSetIndex}. */
    public abstract void refreshContent(Entry e, int dataSetIndex);

    /** Horizontal offset of the marker from the entry's point, in pixels. */
    public abstract int getXOffset();

    /** Vertical offset of the marker from the entry's point, in pixels. */
    public abstract int getYOffset();
}
