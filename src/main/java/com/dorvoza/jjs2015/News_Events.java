/*
 * Fetches news records from a web service and lists them. onCreate applies the bundled font and
 * binds an Event_Adapter to the empty newsitem list. It then calls Event_data, whose Volley
 * callbacks fill that same list and notify the adapter, so the list must exist before the request
 * is sent. The toolbar back area calls onBackPressed, and the webbb text opens the website in a
 * browser.
 */
package com.dorvoza.jjs2015;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dorvoza.jjs2015.adapter.Event_Adapter;
import com.dorvoza.jjs2015.model.Event_Item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class News_Events extends AppCompatActivity {
    Typeface custom_font;
    /**
     * Shared between the adapter and the response callback; the adapter shows whatever this list
     * holds when it is notified.
     */
    private List<Event_Item> newsitem;
    private Event_Adapter listadapter;
    ListView list;
    ProgressDialog pDialog;
    String URL_FEED = "https://jewelshow.example/webservices/appnewswebservice.aspx?id=0";
    Toolbar mToolBar;
    LinearLayout mLayoutBack;
    TextView mTextViewTitle, datessss, webbb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news);
        custom_font = Typeface.createFromAsset(getAssets(),
                "fonts/Muli-Regular.otf");
        list = (ListView) findViewById(R.id.listnews);
        mToolBar = (Toolbar) findViewById(R.id.toolbar);
        mToolBar.setPadding(0, 0, 0, 0);
        mToolBar.setContentInsetsAbsolute(0, 0);
        mLayoutBack = (LinearLayout) mToolBar.findViewById(R.id.backk);
        mTextViewTitle = (TextView) mToolBar.findViewById(R.id.title);
        datessss = (TextView) findViewById(R.id.datessss);
        webbb = (TextView) findViewById(R.id.webbb);
        mTextViewTitle.setTypeface(custom_font);
        webbb.setTypeface(custom_font);
        datessss.setTypeface(custom_font);
        // Created and bound before Event_data runs, because the response listener appends to it
        // and refreshes listadapter.
        newsitem = new ArrayList<Event_Item>();
        listadapter = new Event_Adapter(this, newsitem);
        list.setAdapter(listadapter);
        Event_data();
        webbb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW hands the address to whichever installed app handles web links.
                Intent publisher = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.jewelshow.example/"));
                startActivity(publisher);
            }
        });
        mLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Shows a dialog that cannot be cancelled, then POSTs id=0 to URL_FEED. The answer or the
     * error dismisses the dialog.
     */
    protected void Event_data() {
        pDialog = new ProgressDialog(News_Events.this);
        pDialog.setMessage("Please Wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        StringRequest jsonReq = new StringRequest(
                Request.Method.POST, URL_FEED,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Volley calls this listener on the main thread, so the dialog and the
                        // adapter can be touched directly.
                        pDialog.dismiss();
                        Log.e("response", response.toString());
                        try {
                            JSONObject data = new JSONObject(response);
                            // Any value of "response" other than 1 leaves the list unchanged; a
                            // missing "response" key throws JSONException, which is caught below.
                            if (data.getInt("response") == 1) {
                                JSONArray feedArray = data.getJSONArray("records");
                                for (int i = 0; i < feedArray.length(); i++) {
                                    JSONObject feedObj = feedArray
                                            .getJSONObject(i);
                                    Event_Item item = new Event_Item();
                                    // Each getString throws JSONException when its key is absent,
                                    // which ends the whole loop; records added before it stay in
                                    // newsitem, but the adapter is not notified.
                                    item.setHeading(feedObj.getString("heading"));
                                    item.setDesc(feedObj.getString("description"));
                                    item.setDate(feedObj.getString("date1"));
                                    item.setId(feedObj.getString("id"));
                                    JSONArray images = feedObj.getJSONArray("Image");
                                    Log.e("Item", "helo");
                                    // setImage is called once per entry of "Image", in order; with
                                    // an empty array it is never called for this item.
                                    for (int t = 0; t < images.length(); t++) {
                                        JSONObject image = images.getJSONObject(t);
                                        item.setImage(image.getString("imgname"));
                                        Log.e("Item", "tyty" + item.toString());
                                    }
                                    newsitem.add(item);
                                }
                                // One refresh after all records are appended: for example, three
                                // records show up as three new rows at once.
                                listadapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Log.e("Error.Response", error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes this map as the POST body, so the server receives id=0 there
                // as well as in URL_FEED's query.
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("id", "0");
                return map;
            }
        };
        // Adding request to request queue
        Controller.getInstance().addToRequestQueue(jsonReq);

    }
}
