// Replacement for MPAndroidChart 2.x YAxis: label formatter (not drawn) and start-at-zero flag (used for scaling).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.ValueFormatter;

public class YAxis extends AxisBase {

    private boolean startAtZero = true;

    public void setValueFormatter(ValueFormatter formatter) {
    }

    /** When true (the default) the axis range includes zero. */
    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    public boolean isStartAtZeroEnabled() {
        return startAtZero;
    }
}
