/*
 * Shows one person's message screen: a name, a designation, a round picture and an HTML body.
 * onCreateView inflates and styles the view, then starts GetData. The task shows a blocking
 * progress dialog and calls the ShowInfo web service off the main thread. Back on the main thread
 * it parses the JSON answer into the text views and the web view. Every exit path of onPostExecute
 * that still has an activity dismisses the dialog.
 */
package com.dorvoza.jjs2015;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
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

public class Convenor_Message extends Fragment {
    WebView webView;
    String data, urlimg;
    CircleImageView mImageView;
    TextView namef, des, message, txt;
    Typeface custom_font;

    public Convenor_Message() {
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.convenor_message, container, false);
        webView = (WebView) rootView.findViewById(R.id.webviewsurana);
        // The font is read from the app assets each time the view is created, and it is applied to
        // three of the text views.
        custom_font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Muli-Regular.otf");
        webView.setBackgroundColor(Color.parseColor("#ffffff"));
        mImageView = (CircleImageView) rootView.findViewById(R.id.cimg);
        namef = (TextView) rootView.findViewById(R.id.namef);
        des = (TextView) rootView.findViewById(R.id.des);
        message = (TextView) rootView.findViewById(R.id.message);
        txt = (TextView) rootView.findViewById(R.id.txt);
        namef.setTypeface(custom_font);
        txt.setTypeface(custom_font);
        message.setTypeface(custom_font);
        // Started once per view creation, so coming back to this fragment fetches the message
        // again.
        new GetData().execute();
        return rootView;
    }


    class GetData extends AsyncTask<String, Void, String> {
        ProgressDialog pDialog;

        public GetData() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            // The dialog is not cancelable, so the user waits until onPostExecute dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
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
            if (response != null) {
                try {
                    pDialog.dismiss();

                    // An HTML page instead of JSON is taken as a server error page, and it is only
                    // reported with a toast.
                    if (response.contains("<!DOCTYPE html>")) {
                        Toast.makeText(getActivity(), "Internal Error!", Toast.LENGTH_LONG).show();
                    } else {
                        JSONObject jsonObj = new JSONObject(response);
                        JSONArray chairmanMessages = jsonObj.getJSONArray("ChairmanMessage");
                        // Each entry overwrites the same fields and views, so with several entries
                        // the last one is what shows. With no entries, data and urlimg keep
                        // whatever values they already had.
                        for (int j = 0; j < chairmanMessages.length(); j++) {
                            JSONObject chairman = chairmanMessages.getJSONObject(j);
                            data = chairman.getString("description");
                            urlimg = chairman.getString("imagename");
                            namef.setText(chairman.getString("Name"));
                            des.setText(chairman.getString("Designation"));
                        }

                        // The placeholder image also stands in when the image URL is empty or fails
                        // to load.
                        Picasso.with(getActivity()).load(TextUtils.isEmpty(urlimg) ? null : urlimg)
                                .placeholder(R.drawable.noimg).error(R.drawable.noimg)
                                .into(mImageView);
                        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
                    }
                } catch (JSONException e) {
                    // getString throws when a key is missing, so views set before that point keep
                    // their new values while the rest stay as they were.
                    e.printStackTrace();
                    pDialog.dismiss();
                }
            }else {
                // A null answer from the service call only closes the dialog and shows nothing.
                pDialog.dismiss();
            }
        }
    }

}
