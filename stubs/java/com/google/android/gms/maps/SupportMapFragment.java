/*
 * Stand-in for Google Maps (a device service no package registry serves): a map that keeps what
 * it is given and draws nothing. Only the members that Venue_Location uses. The README names it.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A fragment holding one map; its view is a plain label in place of the drawn map.
 */
public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setText("Map");
        return view;
    }

    /** Hands the map to the callback at once, the map being always ready here. */
    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(map);
    }
}
