/*
 * Lists gallery images in a grid. onCreate sets up a custom toolbar whose back area calls
 * onBackPressed, and a text link that opens the website. It then starts GetData, which fetches
 * "GalleryList" in the background and parses a JSON array into GalleyItem objects. Once the items
 * are parsed, it binds a Gallery_Adapter to the grid. Tapping a cell opens ImageViewPager with the
 * tapped position and the full item list.
 */
package com.dorvoza.jjs2015;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvoza.jjs2015.adapter.Gallery_Adapter;
import com.dorvoza.jjs2015.model.GalleyItem;
import com.dorvoza.jjs2015.model.Imagedb;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Gallery_img extends AppCompatActivity {
    Toolbar mToolBar ;
    TextView mTextViewTitle;
    LinearLayout mLayoutBack;
    Typeface custom_font;
    GridView gridView ;
    Imagedb db ;
    /**
     * Filled only by GetData. The same list backs the adapter and is passed to ImageViewPager, so
     * grid positions match list indices.
     */
    private ArrayList<GalleyItem> galleryitem ;
    String URL_FEED = "https://expo-site.example/webservices/appbannerwebservice.aspx";
    TextView datessss ;
    TextView webbb ;
    Typeface typeface ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_img);
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/Muli-Regular.otf");
        mToolBar = (Toolbar) findViewById(R.id.toolbar);
        // Clearing the padding and content insets lets the custom toolbar layout reach both edges.
        mToolBar.setPadding(0, 0, 0, 0);
        mToolBar.setContentInsetsAbsolute(0, 0);
        mLayoutBack = (LinearLayout) mToolBar.findViewById(R.id.backk);
        mTextViewTitle = (TextView) mToolBar.findViewById(R.id.title);
        datessss = (TextView)findViewById(R.id.datessss);
        webbb = (TextView)findViewById(R.id.webbb);
        webbb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW with an https URI hands the link to whichever app handles web pages.
                Intent brows = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.expo-site.example/"));
                startActivity(brows);
            }
        });
    mTextViewTitle.setTypeface(custom_font);
        webbb.setTypeface(custom_font);
        datessss.setTypeface(custom_font);
        gridView = (GridView)findViewById(R.id.gridview);
        db = new Imagedb(getApplicationContext());
        galleryitem = new ArrayList<>();
        // Started after the grid and list exist, because onPostExecute uses both.
        new GetData().execute();
        mLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), ImageViewPager.class);
                intent.putExtra("id", position);
                intent.putParcelableArrayListExtra("swoipegallerygroup", galleryitem);
                startActivity(intent);
            }
        });
    }
  class GetData extends AsyncTask<String, Void, String> {
        ProgressDialog pDialog;
        View view;

        public GetData() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Gallery_img.this);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            return new WebserviceCall().callSoapMethod("GalleryList");
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            if (response != null) {
               // Dismissed before parsing, so the dialog closes on an HTML error page, on success
               // and on a parse failure alike.
               pDialog.dismiss();
                Log.d("response.::::", response);


                try {
                    if (response.contains("<!DOCTYPE html>")) {
                        Toast.makeText(Gallery_img.this, "Internal Error!", Toast.LENGTH_LONG).show();
                    } else {
                        // Expects a top-level array of objects with "imageid" and "imagename". A
                        // missing key throws JSONException, which keeps the items added so far but
                        // skips setting the adapter. For example, if the third object lacks
                        // "imagename", two items stay in the list and the grid stays empty.
                        JSONArray jsonArray = new JSONArray(response);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            GalleyItem item = new GalleyItem();
                            item.setImageid(jsonObject.getString("imageid"));
                            item.setImagename(jsonObject.getString("imagename"));

                            galleryitem.add(item);

                        }

                        // An empty array leaves the grid without an adapter, and no message is
                        // shown.
                        if (galleryitem.size() != 0) {
                            Gallery_Adapter adapter = new Gallery_Adapter(Gallery_img.this, galleryitem);
                            gridView.setAdapter(adapter);
                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    pDialog.dismiss();
                }
            } else {
               pDialog.dismiss();
            }
        }
    }
    /**
     * Builds a non-cancelable alert titled "Issue" whose single Ok button only dismisses it.
     */
    private void showfailureDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("It seems that you don't have internet connectivity or have poor connection !! ")
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle("Issue");
        alert.show();
    }
}
