// Stand-in for the Maps GoogleMap: holds the added markers and the info-window click listener; draws no map.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The markers are shown as a list by {@link SupportMapFragment}; a tap on a row stands for a tap
 * on that marker's info window.
 */
public final class GoogleMap {

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    private final UiSettings uiSettings = new UiSettings();
    /** The markers added so far, in order. */
    final List<Marker> markers = new ArrayList<Marker>();
    OnInfoWindowClickListener onInfoWindowClickListener;
    /** Run after each added marker, once the fragment has its view. */
    Runnable onMarkersChanged;

    GoogleMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.onInfoWindowClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("m" + markers.size(), options);
        markers.add(marker);
        onMarkersChanged.run();
        return marker;
    }
}
