/*
 * Covers the venue map screen, the hotel list and city guide fragments hosted in Home, and the
 * partner page. The device location is faked through Robolectric's LocationManager shadow before
 * each screen is built, because the screen reads providers and the last fix while being set up.
 * The map test reads markers, polygons, camera and traffic straight from fields of the map
 * objects. The city guide test opens every guide row, builds the page each row starts, and
 * confirms its bundled HTML file.
 */
package com.dorvoza.jjs2015;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class VenueHotelsCityGuideTest {

    static LocationManager locations() {
        // The manager comes from the application context, so every call in a test reaches the same
        // shadow.
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    @Test
    public void venueMapGetsTheMarkerOutlineAndCameraAndTheCurrentLocation() {
        // GPS is on and has a last fix before the build, so setup finds a location and raises no
        // settings alert.
        shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(26.9124);
        here.setLongitude(75.7873);
        shadowOf(locations()).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        Venue_Location screen = Robolectric.buildActivity(Venue_Location.class).setup().get();
        // A one-element array lets the anonymous callback hand the map out. The reads right after
        // require getMapAsync to call back before it returns.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(new OnMapReadyCallback() {
                    public void onMapReady(GoogleMap googleMap) {
                        map[0] = googleMap;
                    }
                });
        assertEquals(1, map[0].markers.size());
        Marker venue = map[0].markers.get(0);
        // A delta of 0 demands the exact coordinates.
        assertEquals(26.7847727, venue.options.position.latitude, 0);
        assertEquals(75.8258183, venue.options.position.longitude, 0);
        assertTrue(venue.options.title.startsWith("Jaipur Exhibition & Convention Center"));
        assertTrue(venue.infoWindowShown);
        assertEquals(1, map[0].polygons.size());
        // The one polygon has four points: the outline drawn around the venue.
        assertEquals(4, map[0].polygons.get(0).points.size());
        assertEquals(17.0f, map[0].camera.zoom, 0);
        assertEquals(26.7847727, map[0].camera.target.latitude, 0);
        assertTrue(map[0].getUiSettings().zoomControlsEnabled);
        assertTrue(map[0].trafficEnabled);

        // The static CurrentLocation must hold the faked fix of 26.9124, 75.7873 set above.
        LatLng current = Venue_Location.CurrentLocation;
        assertEquals(26.9124, current.latitude, 0);
        assertEquals(75.7873, current.longitude, 0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void withNoLocationProviderTheSettingsAlertIsShown() {
        // With both GPS and network providers off, setup has no location source and must show the
        // settings alert.
        shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Venue_Location screen = Robolectric.buildActivity(Venue_Location.class).setup().get();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("GPS settings", shadowOf(alert).getTitle().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button's action runs once the main looper is idled, and it opens the location source
        // settings.
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void hotelListInHomeHidesBlankFields() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        ListView drawer = (ListView) home.findViewById(R.id.list_slidermenu);
        // Row 7 is Official Hotels in the drawer order that HomeTest lists.
        drawer.performItemClick(null, 7, 7);
        ShadowLooper.idleMainLooper();
        final ListView hotels = (ListView) home.getSupportFragmentManager().findFragmentById(R.id.frame_container)
                .getView().findViewById(R.id.carlist);
        Wait.until("the hotels", new Callable<Boolean>() {
            public Boolean call() {
                return hotels.getAdapter().getCount() == 2;
            }
        });
        // The nine fields of a hotel row; the first hotel fills all of them, so all must be
        // visible.
        int[] fields = {R.id.text1, R.id.text2, R.id.text3, R.id.text4, R.id.text5, R.id.text6, R.id.text7,
                R.id.text8, R.id.text9};
        View royal = hotels.getAdapter().getView(0, null, hotels);
        for (int field : fields) {
            assertEquals(View.VISIBLE, royal.findViewById(field).getVisibility());
        }
        assertEquals("Hotel Royal Palace", ((TextView) royal.findViewById(R.id.text1)).getText().toString());
        assertEquals("Vikram Joshi", ((TextView) royal.findViewById(R.id.text9)).getText().toString());
        // Passing royal as the convertView reuses that view, so fields hidden for this hotel must
        // be hidden again on the reused row.
        View inn = hotels.getAdapter().getView(1, royal, hotels);
        String shown = "";
        for (int i = 0; i < fields.length; i++) {
            // Each field adds its 1-based number if visible, or "-" if not. So "123--67-9" means
            // fields 4, 5 and 8 are hidden for the second hotel.
            shown += inn.findViewById(fields[i]).getVisibility() == View.VISIBLE ? i + 1 : "-";
        }
        assertEquals("123--67-9", shown);

        // A failed request closes the progress dialog and says so.
        final Officail_Hotels list = (Officail_Hotels) home.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // A new address and another HotelResponse call send a second request from the same
        // fragment.
        list.URL_FEED = "https://jewelshow.example/webservices/nothing.aspx";
        list.HotelResponse();
        Wait.until("the failure", () -> !list.pDialog.isShowing());
        assertEquals("Internal error occured", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cityGuideRowsOpenTheirBundledPages() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        ((ListView) home.findViewById(R.id.list_slidermenu)).performItemClick(null, 6, 6);
        ShadowLooper.idleMainLooper();
        View guide = home.getSupportFragmentManager().findFragmentById(R.id.frame_container).getView();
        // rows, pages and files are parallel arrays: row i must start page i, which must load
        // files[i].html.
        int[] rows = {R.id.transport_ly, R.id.entertainment_ly, R.id.shopping_ly, R.id.emergency_ly, R.id.places_ly};
        Class<?>[] pages = {Transport.class, Entertainment.class, Shopping.class, Emergency.class, Places_to_visit.class};
        String[] files = {"transport", "entertainment", "shopping", "emergency", "places_to_visit"};
        for (int i = 0; i < rows.length; i++) {
            guide.findViewById(rows[i]).performClick();
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(pages[i].getName(), opened.getComponent().getClassName());
            // Every guide page is treated as a Transport subclass; asSubclass throws
            // ClassCastException for any page that is not one.
            Transport page = (Transport) Robolectric.buildActivity(pages[i].asSubclass(Transport.class), opened).setup().get();
            String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
            assertEquals("file:///android_asset/htmlpage/" + files[i] + ".html", url);
            // Opening the asset proves the page is bundled, because a shadow WebView only records
            // the URL.
            page.getAssets().open("htmlpage/" + files[i] + ".html").close();
        }
    }

    @Test
    public void partnerPageLinksToItsSite() {
        WebandIt_partner screen = Robolectric.buildActivity(WebandIt_partner.class).setup().get();
        TextView link = (TextView) screen.findViewById(R.id.webjovi);
        // The text shows only the host, while the URLSpan target adds the scheme and a trailing
        // slash. A movement method must be set for the link to take taps.
        assertEquals("www.appmaker.example", link.getText().toString());
        URLSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class);
        assertEquals("http://www.appmaker.example/", spans[0].getURL());
        assertFalse(link.getMovementMethod() == null);
    }
}
