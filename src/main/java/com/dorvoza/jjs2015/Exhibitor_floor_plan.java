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
                                // Values are shown as the feed gives them.
                                comname = person.getString("companyname");
                                System.out.println("before " + person.getString("boothnumber"));
                                bthno = person.getString("boothnumber");
                                System.out.println("after " + bthno);
                                city = person.getString("city");
                                cat = person.getString("cetegory");
                                contact = person.getString("contactperson");
                                desig = person.getString("designation");
                                address = person.getString("commAddress");
                                pin = person.getString("pincode");
                                teleph = person.getString("telephone");
                                fax = person.getString("faxnumber");
                                ph = person.getString("mobile");
                                email = person.getString("email");
                                website = person.getString("website");
                                willbeexhibiting = person.getString("willbeexhibiting");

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
