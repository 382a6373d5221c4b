// Replacement for MPAndroidChart 2.x Chart: base chart view keeping its data; description, marker and animation are accepted and not shown.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.AnimationEasing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;

/**
 * A chart view. The description, legend, marker and animation settings are accepted and not drawn;
 * subclasses draw the data.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    private T data;
    private final Legend legend = new Legend();

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void setDescription(String description) {
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarkerView(MarkerView markerView) {
    }

    public void setHighlightIndicatorEnabled(boolean enabled) {
    }

    /** Not played: the chart is drawn at once. */
    public void animateX(int durationMillis, AnimationEasing.EasingOption easing) {
    }
}
