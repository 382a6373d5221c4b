// Replacement for MPAndroidChart 2.x Chart: base chart view keeping data, description, legend, marker and animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.AnimationEasing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;

/**
 * A chart view. The description, legend, marker and animation settings are kept and not drawn;
 * subclasses draw the data.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    private T data;
    private String description = "Description";
    private final Legend legend = new Legend();
    private MarkerView markerView;
    private boolean highlightIndicatorEnabled = true;
    private int animationDurationMillis;
    private AnimationEasing.EasingOption animationEasing;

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
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarkerView(MarkerView markerView) {
        this.markerView = markerView;
    }

    public void setHighlightIndicatorEnabled(boolean enabled) {
        this.highlightIndicatorEnabled = enabled;
    }

    /** Kept, not played: the chart is drawn at once. */
    public void animateX(int durationMillis, AnimationEasing.EasingOption easing) {
        this.animationDurationMillis = durationMillis;
        this.animationEasing = easing;
    }
}
