// Replacement for MPAndroidChart 2.x AxisBase: grid and axis-line settings, accepted and not drawn.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {

    public void setGridColor(int color) {
    }

    public void setGridLineWidth(float width) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }
}
