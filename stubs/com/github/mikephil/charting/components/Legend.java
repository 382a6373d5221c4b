// Replacement for MPAndroidChart 2.x Legend: only its enabled flag, accepted and not drawn.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
