/*
 * Stand-in for Google Maps (a device service no package registry serves): a map that keeps what
 * it is given and draws nothing. Only the members that Venue_Location uses. The README names it.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
