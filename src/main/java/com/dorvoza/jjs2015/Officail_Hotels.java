/*
 * Fragment that downloads a JSON array of hotels and shows them in a list. onCreateView binds a
 * HotelAdapter to the empty hotelitem list and starts HotelResponse. That method sends a Volley
 * request: on success each array element becomes a HotelItem appended to the list, and on error a
 * toast appears. A progress dialog that cannot be cancelled stays up until one of the two
 * listeners dismisses it.
 */
package com.dorvoza.jjs2015;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.dorvoza.jjs2015.adapter.HotelAdapter;
import com.dorvoza.jjs2015.model.HotelItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Officail_Hotels extends Fragment {
    ListView list;
    private List<HotelItem> hotelitem;
    private HotelAdapter listadapter;
    ProgressDialog pDialog;
    String URL_FEED = "https://jewelshow.example/webservices/appserviceinfo.aspx";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.hotel, container, false);
        list = (ListView) root.findViewById(R.id.carlist);
        hotelitem = new ArrayList<HotelItem>();
        // The adapter holds the same list the response listener fills, so it must be bound before
        // the request starts.
        listadapter = new HotelAdapter(getActivity(), hotelitem);
        list.setAdapter(listadapter);
        HotelResponse();
        return root;
    }

    // ---------HotelResponse API call Volley-------//
    protected void HotelResponse() {
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Please Wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        // This JsonArrayRequest constructor sends a GET and hands the parsed JSONArray to the
        // listener on the main thread.
        JsonArrayRequest jsonReq = new JsonArrayRequest(
                URL_FEED, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                pDialog.dismiss();
                Log.e("response", response.toString());
                try {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject feedObj = response
                                .getJSONObject(i);
                        HotelItem item = new HotelItem();
                        // replaceAll takes a regex, and "u0026" contains no special characters, so
                        // it matches that literal text: "Pineu0026Palm" becomes "Pine&Palm". The
                        // same replacement runs on every field below.
                        item.setName(feedObj.getString("hotel")
                                .replaceAll("u0026", "&"));
                        item.setAddres(feedObj.getString("location")
                                .replaceAll("u0026", "&"));
                        item.setPhone(feedObj.getString("phone")
                                .replaceAll("u0026", "&"));
                        item.setMobile(feedObj.getString("mobile")
                                .replaceAll("u0026", "&"));
                        item.setWeb(feedObj.getString("website")
                                .replaceAll("u0026", "&"));
                        item.setTariff1(
                                feedObj.getString("tariff1").replaceAll(
                                        "u0026", "&"));
                        item.setTariff2(
                                feedObj.getString("tariff2").replaceAll(
                                        "u0026", "&"));
                        item.setTariff3(
                                feedObj.getString("tariff3").replaceAll(
                                        "u0026", "&"));
                        // A missing key throws JSONException and stops the loop; hotels added
                        // before it remain in the list.
                        item.setContact(feedObj
                                .getString("contactperson").replaceAll(
                                        "u0026", "&"));
                        Log.e("Item", "tyty" + item.toString());
                        hotelitem.add(item);
                        // Called after every append, so 20 hotels cause 20 refreshes, each showing
                        // the rows parsed so far.
                        listadapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                // The toast takes the list's context because the fragment itself is not a Context.
                Toast.makeText(list.getContext(), "Internal error occured", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=UTF-8");
                return headers;
            }
        };

        Controller.getInstance().addToRequestQueue(jsonReq);
    }

}
