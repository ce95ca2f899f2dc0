/*
 * Exercises the app-wide Controller and the local SQLite store under Robolectric through
 * AppTestRunner. It checks the profile reload from the settings preferences, connectivity
 * reporting, alert dialogs, the shared Volley queue and image cache with cancelling by tag, and
 * DatabaseHandler's single-profile table. Controller's profile fields are static and the tests
 * share Controller.getInstance(), so values and queued requests from one step remain visible to
 * the next within a test.
 */
package com.dorvoza.jjs2015;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.dorvoza.jjs2015.model.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.HashMap;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ControllerAndStoreTest {

    @Test
    public void isLogInReloadsTheProfileFromTheSettings() {
        Context app = RuntimeEnvironment.getApplication();
        // Stale values are planted first, so the assertions prove that isLogIn overwrites them
        // rather than finding them already empty.
        Controller.full_name = "Someone Else";
        Controller.email_id = "old@example";
        // With no saved settings, isLogIn returns an empty user id and blanks the profile fields.
        assertEquals("", Controller.isLogIn(app));
        assertEquals("", Controller.full_name);
        assertEquals("", Controller.email_id);

        // The keys and the loaded array below must list the fields in the same order, because they
        // are compared pairwise by index.
        String[] keys = {"full_name", "company_name", "address_name", "city_name", "state_name", "country_name",
                "pin_no", "mobile_no", "phone_no", "fax_no", "email_id", "user_id"};
        // Mode 0 is MODE_PRIVATE, and commit writes synchronously, so isLogIn sees the values at
        // once.
        android.content.SharedPreferences.Editor settings = app.getSharedPreferences("settings", 0).edit();
        for (String key : keys) {
            settings.putString(key, key + " value");
        }
        settings.commit();
        // isLogIn returns the stored user_id, so a non-empty result signals a saved login.
        assertEquals("user_id value", Controller.isLogIn(app));
        String[] loaded = {Controller.full_name, Controller.company_name, Controller.address_name, Controller.city_name,
                Controller.state_name, Controller.country_name, Controller.pin_no, Controller.mobile_no,
                Controller.phone_no, Controller.fax_no, Controller.email_id, Controller.user_id};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i] + " value", loaded[i]);
        }
    }

    @Test
    public void connectionFollowsTheNetworkState() {
        Controller controller = Controller.getInstance();
        ConnectivityManager connectivity = (ConnectivityManager) controller.getSystemService(Context.CONNECTIVITY_SERVICE);
        int[] types = {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE};
        // Wifi and mobile are both marked disconnected, so neither type reports a connection.
        for (int type : types) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        assertFalse(controller.isConnectingToInternet());
        // Only wifi is reconnected, which shows that one connected network is enough.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(controller.isConnectingToInternet());
    }

    @Test
    public void showAlertDialogShowsItsTitleAndMessage() {
        LoginSystem screen = Robolectric.buildActivity(LoginSystem.class).setup().get();
        Controller.getInstance().showAlertDialog(screen, "No connection", "Please check your network", false);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("No connection", shadowOf(alert).getTitle().toString());
        assertEquals("Please check your network", shadowOf(alert).getMessage().toString());
    }

    @Test
    public void sharedQueueImageCacheAndCancelling() throws Exception {
        Controller controller = Controller.getInstance();
        // Repeated calls return the same instance, so the queue and the loader are each created
        // once and then reused.
        assertSame(controller.getRequestQueue(), controller.getRequestQueue());
        final ImageLoader loader = controller.getImageLoader();
        assertSame(loader, controller.getImageLoader());

        final String url = "https://expo-portal.example/images/booth1.png";
        final Bitmap[] loaded = new Bitmap[1];
        loader.get(url, new ImageLoader.ImageListener() {
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                loaded[0] = response.getBitmap();
            }

            public void onErrorResponse(VolleyError error) {
            }
        });
        // The image arrives asynchronously, so the test waits until the listener has a bitmap
        // before it checks the cache.
        Wait.until("the picture", new Callable<Boolean>() {
            public Boolean call() {
                return loaded[0] != null;
            }
        });
        // The 0 by 0 size matches the unscaled request that loader.get makes when no size is
        // given.
        assertTrue(loader.isCached(url, 0, 0));

        StringRequest untagged = new StringRequest(Request.Method.GET, "https://show.example/a", null, null);
        StringRequest tagged = new StringRequest(Request.Method.GET, "https://show.example/b", null, null);
        // An empty tag makes addToRequestQueue fall back to Controller.TAG. That is why cancelling
        // by TAG hits only the untagged request while the one tagged news survives.
        controller.addToRequestQueue(untagged, "");
        controller.addToRequestQueue(tagged, "news");
        controller.cancelPendingRequests(Controller.TAG);
        assertTrue(untagged.isCanceled());
        assertFalse(tagged.isCanceled());
        controller.cancelPendingRequests("news");
        assertTrue(tagged.isCanceled());
    }

    @Test
    public void databaseHandlerKeepsOneProfile() {
        DatabaseHandler store = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // A fresh database returns an empty map, not null.
        assertTrue(store.getDriverDetails().isEmpty());
        store.addDriverDetail("Asha", "Mehta", "asha@example", "9810000001", "asha", "pw1", "1990-01-01", "pic.png");
        // A second full insert with the same email still leaves one row, and the first values
        // (Asha, her mobile and picture) remain.
        store.addDriverDetail("Other", "Name", "asha@example", "1", "other", "pw", "", "");
        assertEquals(1, store.getRowCount());
        HashMap<String, String> profile = store.getDriverDetails();
        assertEquals("Asha", profile.get("fname"));
        assertEquals("9810000001", profile.get("mobile"));
        assertEquals("pic.png", profile.get("picurl"));
        assertEquals("asha", profile.get("username"));

        // The two-argument insert does add a second row, and the full update below brings the
        // count back to one.
        store.addDriverDetail("asha2", "pw2");
        assertEquals(2, store.getRowCount());
        store.updateDriverDetail("Lata", "Gupta", "lata@example", "9876500002", "lata", "pw3", "1991-02-02", "");
        assertEquals(1, store.getRowCount());
        assertEquals("lata@example", store.getDriverDetails().get("email"));
        // The two-argument update also leaves one row, but it clears the fields it does not take,
        // so email comes back null.
        store.updateDriverDetail("arun", "pw4");
        assertEquals(1, store.getRowCount());
        assertEquals("arun", store.getDriverDetails().get("username"));
        assertNull(store.getDriverDetails().get("email"));

        store.insertMsg("hello");
        // Messages have no reader here, so the test queries newsTable directly.
        Cursor messages = store.getReadableDatabase().rawQuery("SELECT message FROM newsTable", null);
        assertEquals(1, messages.getCount());
        messages.close();

        // After resetTables the profile table is empty.
        store.resetTables();
        assertEquals(0, store.getRowCount());
    }
}
