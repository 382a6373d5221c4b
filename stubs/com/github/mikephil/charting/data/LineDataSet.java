// Replacement for MPAndroidChart 2.x LineDataSet: a line's entries, colour, width and circles.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class LineDataSet extends LineRadarDataSet<Entry> {

    private int circleColor = Color.rgb(140, 234, 255);
    private float circleSize = 8f;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    /** Circle radius in dp; 0 draws no circle. */
    public void setCircleSize(float size) {
        this.circleSize = size;
    }
}
