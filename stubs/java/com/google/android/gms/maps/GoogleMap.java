/*
 * Stand-in for Google Maps (a device service no package registry serves): a map that keeps what
 * it is given and draws nothing. Only the members that Venue_Location uses. The README names it.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the markers, polygons, camera and settings it is given.
 */
public class GoogleMap {
    public final List<Marker> markers = new ArrayList<Marker>();
    public final List<PolygonOptions> polygons = new ArrayList<PolygonOptions>();
    public CameraUpdate camera;
    public boolean trafficEnabled;
    private final UiSettings uiSettings = new UiSettings();

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void addPolygon(PolygonOptions options) {
        polygons.add(options);
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        camera = update;
        if (callback != null) {
            callback.onFinish();
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }
}
