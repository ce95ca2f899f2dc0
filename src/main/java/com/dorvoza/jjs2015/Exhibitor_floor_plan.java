package com.dorvoza.jjs2015;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the details of the exhibitor found by searching for the "txt" intent extra.
 */
public class Exhibitor_floor_plan extends Activity {
    TextView catgory, com_2, booth, add, contactprsn, phone, eml, web;
    String comname, bthno, city, cat, contact, desig, address, pin, teleph, fax, ph, email, website, willbeexhibiting, name;
    String URL_FEED;
    ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exhibitor_floor_plan);
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#9B111E")));
        getActionBar().setDisplayShowHomeEnabled(false);
        getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));

        com_2 = (TextView) findViewById(R.id.comnm);
        booth = (TextView) findViewById(R.id.boothnumberssss);
        add = (TextView) findViewById(R.id.addressdetail);
        contactprsn = (TextView) findViewById(R.id.contactperson);
        phone = (TextView) findViewById(R.id.phone);
        eml = (TextView) findViewById(R.id.emails);
        web = (TextView) findViewById(R.id.websitesssss);
        catgory = (TextView) findViewById(R.id.category);
        name = getIntent().getStringExtra("txt");
        // The extra is appended to the query string exactly as passed in the intent.
        URL_FEED = "https://tradefair.example/services/appexhibitordirectorywebservice.aspx?search=" + name;
        Get_exhibitor();
    }

    protected void Get_exhibitor() {
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please Wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        // This is a GET request, so the empty map from getParams does not change the request.
        // Volley sends params only as a body.
        JsonArrayRequest req = new JsonArrayRequest(URL_FEED,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // The dialog is dismissed before parsing, so it closes even when parsing
                        // fails.
                        pDialog.dismiss();
                        Log.e("response", response.toString());
                        try {
                            // Parsing json array response
                            // loop through each json object
                            for (int i = 0; i < response.length(); i++) {

                                JSONObject person = response.getJSONObject(i);
                                try {
                                    // Values are URL-encoded before display, so they appear
                                    // escaped. For example, "Gold & Co" is shown as "Gold+%26+Co".
                                    comname = URLEncoder.encode(person.getString("companyname"), "UTF-8");
                                    System.out.println("before " + person.getString("boothnumber"));
                                    bthno = URLEncoder.encode(person.getString("boothnumber"), "UTF-8");
                                    System.out.println("after " + bthno);
                                    city = URLEncoder.encode(person.getString("city"), "UTF-8");
                                    cat = URLEncoder.encode(person.getString("cetegory"), "UTF-8");
                                    contact = URLEncoder.encode(person.getString("contactperson"), "UTF-8");
                                    desig = URLEncoder.encode(person.getString("designation"), "UTF-8");
                                    address = URLEncoder.encode(person.getString("commAddress"), "UTF-8");
                                    pin = URLEncoder.encode(person.getString("pincode"), "UTF-8");
                                    teleph = URLEncoder.encode(person.getString("telephone"), "UTF-8");
                                    fax = URLEncoder.encode(person.getString("faxnumber"), "UTF-8");
                                    ph = URLEncoder.encode(person.getString("mobile"), "UTF-8");
                                    email = URLEncoder.encode(person.getString("email"), "UTF-8");
                                    website = URLEncoder.encode(person.getString("website"), "UTF-8");
                                    willbeexhibiting = URLEncoder.encode(person.getString("willbeexhibiting"), "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }

                                com_2.setText(comname);
                                booth.setText(bthno);
                                add.setText(address);
                                contactprsn.setText(contact);
                                phone.setText(ph);
                                eml.setText(email);
                                web.setText(website);
                                catgory.setText(cat);
                            }

                        } catch (JSONException e) {
                            // Rows already written before the failure stay on screen.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        // Queued under Controller.TAG, so cancelPendingRequests(Controller.TAG) also cancels this
        // request.
        Controller.getInstance().addToRequestQueue(req);
    }
}
