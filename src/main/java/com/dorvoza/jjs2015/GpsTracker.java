/*
 * Takes a single reading of the device's last known position in the constructor, trying the GPS
 * provider and then the network provider, and exposes it through plain getters; nothing refreshes
 * it afterwards. canGetLocation turns true as soon as either provider is enabled, even when
 * neither returns a fix, so latitude and longitude can still be 0.0 while it reports true.
 * showSettingsAlert uses the context kept from construction to open the system location settings.
 */
package com.dorvoza.jjs2015;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Reads the last known location from the first enabled provider, GPS before network. With no
 * provider enabled canGetLocation() is false, and showSettingsAlert() offers the location
 * settings.
 */
public class GpsTracker {
    private final Context mContext;
    /**
     * Written only by the constructor; stays false when both providers are disabled.
     */
    private boolean canGetLocation;
    private double latitude, longitude;

    public GpsTracker(Context context) {
        mContext = context;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // GPS is tried first, and the loop breaks only after a non-null fix, so a disabled GPS
        // provider, or one with no fix, falls through to the network provider.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                canGetLocation = true;
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    break;
                }
            }
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("GPS settings");
        alertDialog.setMessage("GPS is not enabled. Do you want to go to the settings menu?");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Opens the system screen where location sources are switched on, through the
                // context given to the constructor.
                mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
}
