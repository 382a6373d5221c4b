// Replacement for MPAndroidChart 2.x ComponentBase: the enabled flag shared by axes and legend.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
