/*
 * Shows a founder or convenor profile: the fragment inflates its layout, applies one asset font to
 * three text views and starts a background fetch of the "ShowInfo" service. When the response
 * arrives on the main thread, it is parsed as a JSON object holding a "FounderMessage" array.
 * Name, designation and heading go into text views, the image URL goes to Picasso for the round
 * image, and the description is rendered as HTML in a WebView. A non-cancelable progress dialog
 * blocks input from the start of the fetch until the response is handled.
 */
package com.dorvoza.jjs2015;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Founder_Convenor extends Fragment {


    Typeface custom_font;
    WebView webView;
    CircleImageView mImageView;
    TextView namef;
    /**
     * Holds the description HTML and image URL from the last array entry parsed. They are read
     * after the loop, once the loop has finished.
     */
    String data;
    String urlimg;
    TextView des;
    TextView heading;
     /**
      * Fragments need a public no-argument constructor so the system can recreate them.
      */
     public Founder_Convenor(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.founder_convenor,container ,false);
        custom_font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Muli-Regular.otf");
        webView = (WebView) view.findViewById(R.id.webviewfounder);
        webView.setBackgroundColor(Color.parseColor("#ffffff"));
        mImageView= (CircleImageView) view.findViewById(R.id.cimg);
        namef= (TextView) view.findViewById(R.id.namef);
        des =(TextView) view.findViewById(R.id.des);
        heading =(TextView) view.findViewById(R.id.heading);
        namef.setTypeface(custom_font);
        des.setTypeface(custom_font);
        heading.setTypeface(custom_font);



        // Started only after every view is found, because onPostExecute writes into them.
        new GetData().execute();

        return  view;
    }
    /**
     * An inner class, so it reaches the fragment's views and getActivity(); its String params are
     * never read.
     */
    class GetData extends AsyncTask<String,Void,String>
    {
        ProgressDialog  pDialog;

        public GetData(){

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog needs a live activity, so it is built here on the main thread before the
            // background work starts.
            pDialog = new ProgressDialog(getActivity());
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs off the main thread and returns the raw response text; a null result is treated
            // as failure in onPostExecute.
            return new WebserviceCall().callSoapMethod("ShowInfo");
        }
        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // A fragment that has left its screen (rotation, back) has nowhere to show the answer,
            // and its dialog went with that screen.
            if (getActivity() == null) {
                return;
            }
            if(response!= null){
                Log.d("response.::::",response);



                try {
                    pDialog.dismiss();
                    // A response carrying an HTML doctype is taken as a server error page rather
                    // than JSON.
                    if (response.contains("<!DOCTYPE html>")){
                        Toast.makeText(getActivity(), "Internal Error!", Toast.LENGTH_LONG).show();
                    }else {

                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray founderMessages = jsonObject.getJSONArray("FounderMessage");


                        // Each entry overwrites the same views and fields, so with two entries
                        // only the second is shown. With none, data and urlimg keep their earlier
                        // values, which are null on the first load.
                        for (int i = 0; i < founderMessages.length(); i++) {
                            JSONObject founder = founderMessages.getJSONObject(i);
                            data = founder.getString("description");
                            urlimg= founder.getString("imagename");
                            namef.setText(founder.getString("Name"));
                            des.setText(founder.getString("Designation"));
                            heading.setText(founder.getString("Heading"));

                        }

                        // The noimg drawable shows while loading and again if the image URL is empty
                        // or fails.
                        Picasso.with(getActivity())
                                .load(TextUtils.isEmpty(urlimg) ? null : urlimg)
                                .placeholder(R.drawable.noimg)
                                .error(R.drawable.noimg)

                                .into(mImageView);

                        // The description is shown as UTF-8 HTML with no base URL.
                        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
                    }
            }

                catch(JSONException e){
                    // On a parse failure the views keep whatever they held before.
                    e.printStackTrace();
                    pDialog.dismiss();
                }
            }

            else{
                pDialog.dismiss();
            }
        }


    }}
