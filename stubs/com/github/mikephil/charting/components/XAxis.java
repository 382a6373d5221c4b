// Replacement for MPAndroidChart 2.x XAxis: the x axis settings (position), accepted and not drawn.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP
    }

    public void setPosition(XAxisPosition position) {
    }
}
