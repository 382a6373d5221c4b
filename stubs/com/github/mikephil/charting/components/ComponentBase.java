// Replacement for MPAndroidChart 2.x ComponentBase: the enabled flag shared by axes and legend, accepted and not drawn.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }
}
