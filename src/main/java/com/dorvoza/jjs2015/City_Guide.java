/*
 * Shows a city guide menu of five tappable sections and opens the matching screen for each.
 * onCreateView registers this fragment as the click listener on all five layouts, and onClick
 * compares the clicked view by identity to pick which activity to start.
 */
package com.dorvoza.jjs2015;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class City_Guide  extends Fragment implements View.OnClickListener{
    /**
     * Kept as fields so onClick can tell by reference which section was tapped.
     */
    LinearLayout transport,entertain,shopping,emergency,places;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.city_guide, container, false);
        transport=(LinearLayout)v.findViewById(R.id.transport_ly);
        entertain=(LinearLayout)v.findViewById(R.id.entertainment_ly);
        shopping=(LinearLayout)v.findViewById(R.id.shopping_ly);
        emergency=(LinearLayout)v.findViewById(R.id.emergency_ly);
        places=(LinearLayout)v.findViewById(R.id.places_ly);
        transport.setOnClickListener(this);
        entertain.setOnClickListener(this);
        shopping.setOnClickListener(this);
        emergency.setOnClickListener(this);
        places.setOnClickListener(this);

        return v;
    }

    @Override
    public void onClick(View v) {

        // Views are matched by reference to the stored fields; a view that is none of the five
        // starts no activity.
        if(v == transport){
            Intent j =new Intent(getActivity(),Transport.class);
            startActivity(j);
        }

        if(v== entertain){
            Intent j =new Intent(getActivity(),Entertainment.class);
            startActivity(j);
        }

        if(v== shopping){
            Intent j =new Intent(getActivity(),Shopping.class);
            startActivity(j);
        }

        if(v== emergency){
            Intent j =new Intent(getActivity(),Emergency.class);
            startActivity(j);
        }

        if(v== places){
            Intent j =new Intent(getActivity(),Places_to_visit.class);
            startActivity(j);
        }
    }
}
