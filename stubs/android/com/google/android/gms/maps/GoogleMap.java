// Stand-in for Google Maps (play-services-maps can't be had for this support-library build): the
// map keeps its settings and camera, hands out markers, and draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {
    private final UiSettings uiSettings = new UiSettings();
    private CameraUpdate camera;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * A missing position is accepted here; Google Maps' addMarker throws when no position is set.
     */
    public Marker addMarker(MarkerOptions options) {
        return new Marker(options.getPosition(), options.getTitle());
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }
}
