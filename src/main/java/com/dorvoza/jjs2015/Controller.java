/*
 * Keeps app-wide state for the process: one instance reachable through getInstance once onCreate
 * has run, and a user profile that isLogIn copies from the "settings" preferences into static
 * strings. It also holds a Volley request queue, built on first use, with an image loader on top
 * of it. Screens hand their requests to addToRequestQueue, which tags them so
 * cancelPendingRequests can later drop them by the same tag. A network check and a plain OK dialog
 * sit alongside.
 */
package com.dorvoza.jjs2015;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class Controller extends Application {
    public static final String TAG = Controller.class.getSimpleName();
    /**
     * Name of the preference file that isLogIn reads; the static fields fill only when the profile
     * is written under this same name and these keys.
     */
    public static String PREFS_NAME = "settings";
    public static String user_id = "";
    public static String full_name = "";
    public static String company_name = "";
    public static String address_name = "";
    public static String city_name = "";
    public static String state_name = "";
    public static String pin_no = "";
    public static String country_name = "";
    public static String mobile_no = "";
    public static String phone_no = "";
    public static String fax_no = "";
    public static String email_id = "";
    public static String user_name = "";
    static SharedPreferences preferences;
    private final int MAX_ATTEMPTS = 5;
    private final int BACKOFF_MILLI_SECONDS = 2000;
    static Context context;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;
    private static Controller mInstance;


    /**
     * Reloads every profile field from preferences on each call, overwriting the statics, and
     * returns the stored user id. A missing key gives an empty string, so an empty result means no
     * login has been saved.
     */
    public static String isLogIn(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        full_name = preferences.getString("full_name", "");
        company_name = preferences.getString("company_name", "");
        address_name = preferences.getString("address_name", "");
        city_name = preferences.getString("city_name", "");
        state_name = preferences.getString("state_name", "");
        country_name = preferences.getString("country_name", "");
        pin_no = preferences.getString("pin_no", "");
        mobile_no = preferences.getString("mobile_no", "");
        phone_no = preferences.getString("phone_no", "");
        fax_no = preferences.getString("fax_no", "");
        email_id = preferences.getString("email_id", "");
        user_id = preferences.getString("user_id", "");
        return user_id;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // MultiDex must be installed here, before onCreate, so that classes split into secondary
        // dex files can be loaded during the rest of startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Until this runs getInstance returns null, so callers must not reach it before the
        // application has been created.
        mInstance = this;
    }

    public boolean isConnectingToInternet() {

        ConnectivityManager connectivity =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                // Returns true as soon as any network reports CONNECTED. It returns false when the
                // service or the list is absent, or when no network is connected.
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

                }
            }
        }
        return false;
    }

    public void showAlertDialog(Context context, String title, String message, Boolean status) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        if (status != null)
            alertDialog.setIcon((status) ? R.mipmap.ic_launcher : R.mipmap.ic_launcher);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();

    }


    public static synchronized Controller getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        // Built on first use and then reused, so every request shares one queue bound to the
        // application context.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        // Called first so that the queue exists before the loader is built around it.
        getRequestQueue();
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(this.mRequestQueue,
                    new LruBitmapCache());
        }
        return this.mImageLoader;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // A null or empty tag falls back to TAG, the same tag that the one-argument overload uses.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        // There is nothing to cancel if no request has ever created the queue.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }


}
