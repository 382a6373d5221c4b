// Replacement for MPAndroidChart 2.x LineDataSet: a line's entries, colour and width; circles are not drawn.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends LineRadarDataSet<Entry> {

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setCircleColor(int color) {
    }

    /** Circle radius in dp; 0 draws no circle. */
    public void setCircleSize(float size) {
    }
}
