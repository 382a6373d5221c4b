// Stand-in for the Maps UiSettings: the zoom-controls flag, accepted (there is no map to zoom).
package com.google.android.gms.maps;

public final class UiSettings {

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
