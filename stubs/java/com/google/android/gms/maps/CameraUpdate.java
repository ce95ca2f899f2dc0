/*
 * Stand-in for Google Maps (a device service no package registry serves): a map that keeps what
 * it is given and draws nothing. Only the members that Venue_Location uses. The README names it.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * A camera move to a target, with a zoom level or, when NaN, the zoom kept.
 */
public class CameraUpdate {
    public final LatLng target;
    public final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
