/*
 * Shows the exhibition venue on a Google map and reads the device position. onCreate binds the
 * back and website links, asks the map fragment for an asynchronous map, then calls getLocation.
 * onMapReady later draws the venue marker and outline and zooms in on the venue. The static
 * CurrentCity and CurrentLocation fields expose the venue and device positions to other classes.
 */
package com.dorvoza.jjs2015;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;

public class Venue_Location extends FragmentActivity implements
		OnMapReadyCallback {

	private GoogleMap mMap;

	/**
	 * Venue coordinates; the same pair builds JECC and CurrentCity, and the map always centres
	 * here, not on the device.
	 */
	double latitude = 26.7847727;
	double longitude = 75.8258183;

	private ArrayList<LatLng> locationArrayList;
	/**
	 * Assigned only by getLocation, when GpsTracker reports a usable location.
	 */
	public static LatLng CurrentLocation;

	LatLng JECC = new LatLng(26.7847727, 75.8258183);
	public static LatLng CurrentCity;

	private GpsTracker gpsTracker;

	LinearLayout mLayoutBack;
	Typeface custom_font;
	TextView mTextViewTitle ,webbb;


	@SuppressWarnings("WrongConstant")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.venue_location);

		custom_font = Typeface.createFromAsset(getAssets(),
				"fonts/Muli-Regular.otf");
		mTextViewTitle = (TextView) findViewById(R.id.title);
		mLayoutBack = (LinearLayout) findViewById(R.id.backk);
		mTextViewTitle.setTypeface(custom_font);

		mLayoutBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				  onBackPressed();
			}
		});


		CurrentCity = new LatLng(latitude, longitude);

		locationArrayList = new ArrayList<>();

		locationArrayList.add(JECC);

		webbb = (TextView)findViewById(R.id.webbb);
		webbb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.showsite.example/"));
				startActivity(browserIntent);

			}
		});
		webbb.setTypeface(custom_font);

		// getMapAsync calls onMapReady later on the main thread; if the fragment lookup or cast
		// fails, the error is printed, no map appears and getLocation still runs.
		try {
			SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.map);
			mapFragment.getMapAsync(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		getLocation();
	}

	/**
	 * The local latitude and longitude shadow the fields, so the venue coordinates are never
	 * changed here. With a fix, the position is stored in currentLat, currentLng and
	 * CurrentLocation, and added as the list's second entry after the venue; without one,
	 * GpsTracker shows its settings prompt.
	 */
	public void getLocation() {
		gpsTracker = new GpsTracker(this);
		if (gpsTracker.canGetLocation()) {
			double latitude = gpsTracker.getLatitude();
			double longitude = gpsTracker.getLongitude();

			currentLat = latitude;
			currentLng = longitude;

			LatLng MyCurrent = new LatLng(latitude,longitude);

			CurrentLocation = new LatLng(MyCurrent.latitude,
					MyCurrent.longitude);
			locationArrayList.add(MyCurrent);

		} else {
			gpsTracker.showSettingsAlert();
		}
	}

	double currentLat, currentLng;

	@Override
	public void onMapReady(GoogleMap googleMap) {
		this.mMap = googleMap;
		LatLng latLng = new LatLng(latitude, longitude);

		Marker venueMarker = mMap
				.addMarker(new MarkerOptions()
						.position(latLng)
						.title("Jaipur Exhibition & Convention Center(JECC),\nExhibition Ground, EPIP,\nSitapura, Jaipur")
						.snippet("JECC")
				);
		// Moves without changing zoom; the update below then sets zoom 17 on the same point and
		// animates over 2000 ms.
		mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
		// Opens the marker's title without a tap; a map shows only one info window at a time.
		venueMarker.showInfoWindow();

		// outline of the venue grounds
		mMap.addPolygon(new PolygonOptions()
				.add(new LatLng(26.785306, 75.825468), new LatLng(26.784930,
						75.827012), new LatLng(26.784304, 75.826826),
						new LatLng(26.784675, 75.825275))
				.strokeColor(Color.argb(255, 49, 101, 187)).strokeWidth(1)
				.fillColor(Color.argb(100, 49, 101, 187)));

		mMap.getUiSettings().setZoomControlsEnabled(true);
		mMap.getUiSettings().setMyLocationButtonEnabled(true);

		CameraUpdate update = CameraUpdateFactory.newLatLngZoom(CurrentCity, 17.0f);
		mMap.moveCamera(update);

		mMap.setTrafficEnabled(true);
		mMap.animateCamera(update, 2000, null);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
