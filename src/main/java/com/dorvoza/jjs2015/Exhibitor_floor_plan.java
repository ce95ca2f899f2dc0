/*
 * Shows the contact card of one exhibitor, found by a search text passed in the "txt" extra.
 * onCreate binds the text views and builds the search address. Get_exhibitor then shows a blocking
 * progress dialog and sends a Volley JSON array request through the shared queue in Controller.
 * The response listener dismisses the dialog and copies fields from each returned object into the
 * views. The error listener dismisses the dialog and shows a toast.
 */
package com.dorvoza.jjs2015;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Exhibitor_floor_plan extends Activity {
    TextView catgory, company, booth, add, contactprsn, phone, eml, web;
    String comname, bthno, city, cat, contact, desig, address, pin, teleph, fax, ph, email, website, willbeexhibiting, name;
    String URL_FEED;
    ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exhibitor_floor_plan);
        // The action bar gets a solid color and no visible home icon.
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#9B111E")));
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));

        company = (TextView) findViewById(R.id.comnm);
        booth = (TextView) findViewById(R.id.boothnumberssss);
        add = (TextView) findViewById(R.id.addressdetail);
        contactprsn = (TextView) findViewById(R.id.contactperson);
        phone = (TextView) findViewById(R.id.phone);
        eml = (TextView) findViewById(R.id.emails);
        web = (TextView) findViewById(R.id.websitesssss);
        catgory = (TextView) findViewById(R.id.category);
        name = getIntent().getStringExtra("txt");
        // The extra is URL-encoded into the query string, so spaces, "&" and other letters stay
        // part of the search text.
        URL_FEED = "https://tradefair.example/services/appexhibitordirectorywebservice.aspx?search=" + Uri.encode(name);
        // Called once per creation, so a recreated activity runs the search again.
        Get_exhibitor();
    }

    protected void Get_exhibitor() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please Wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        JsonArrayRequest req = new JsonArrayRequest(URL_FEED,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Dismissed first so the dialog closes even if parsing fails afterwards.
                        pDialog.dismiss();
                        Log.e("response", response.toString());
                        try {
                            // Parsing json array response
                            // loop through each json object
                            for (int i = 0; i < response.length(); i++) {

                                JSONObject exhibitor = response.getJSONObject(i);
                                // Values are shown as the feed gives them.
                                comname = exhibitor.optString("companyname");
                                System.out.println("before " + exhibitor.optString("boothnumber"));
                                bthno = exhibitor.optString("boothnumber");
                                System.out.println("after " + bthno);
                                city = exhibitor.optString("city");
                                cat = exhibitor.optString("cetegory");
                                contact = exhibitor.optString("contactperson");
                                desig = exhibitor.optString("designation");
                                address = exhibitor.optString("commAddress");
                                pin = exhibitor.optString("pincode");
                                teleph = exhibitor.optString("telephone");
                                fax = exhibitor.optString("faxnumber");
                                ph = exhibitor.optString("mobile");
                                email = exhibitor.optString("email");
                                website = exhibitor.optString("website");
                                willbeexhibiting = exhibitor.optString("willbeexhibiting");

                                company.setText(comname);
                                booth.setText(bthno);
                                add.setText(address);
                                contactprsn.setText(contact);
                                phone.setText(ph);
                                eml.setText(email);
                                web.setText(website);
                                catgory.setText(cat);
                            }

                        } catch (JSONException e) {
                            // Fields already written before a failure stay on screen.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley calls this on a failed request, such as a network error or an answer that
                // cannot be read as a JSON array; the dialog is closed here so the screen does not
                // stay blocked.
                pDialog.dismiss();
                Toast.makeText(Exhibitor_floor_plan.this, "Internal error occured", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        // The one-argument overload tags the request with Controller.TAG, so calling
        // cancelPendingRequests with that tag would also drop it.
        Controller.getInstance().addToRequestQueue(req);
    }
}
