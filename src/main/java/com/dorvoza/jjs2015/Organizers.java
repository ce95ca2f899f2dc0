/*
 * Fragment that shows the event organizers in a three-column grid. onCreateView sets up the
 * RecyclerView and an empty mArrayListModel, then starts GetData. Its doInBackground fetches a
 * JSON string through a SOAP call off the main thread. Back on the main thread, onPostExecute
 * parses that string into OrgModel entries and sets the adapter. The progress dialog opened in
 * onPreExecute is closed on every path that finds the activity still present.
 */
package com.dorvoza.jjs2015;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvoza.jjs2015.adapter.OrgAdapter;
import com.dorvoza.jjs2015.model.OrgModel;
import com.dorvoza.jjs2015.model.UserFunctions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Organizers extends Fragment {
    Typeface custom_font;
    RecyclerView mGridView;
    TextView des;
    UserFunctions uf;
    ArrayList<OrgModel> mArrayListModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        custom_font = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/Muli-Regular.otf");
        uf = new UserFunctions();
        View root = inflater.inflate(R.layout.organizers, container, false);
        mGridView = (RecyclerView) root.findViewById(R.id.gridView);
        des = (TextView) root.findViewById(R.id.dis_lay);
        des.setTypeface(custom_font);
        // Stops the grid from taking part in nested scrolling with an enclosing scrolling parent.
        mGridView.setNestedScrollingEnabled(false);
        mGridView.setHasFixedSize(true);
        // The number of Columns
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        // With 3 columns filled row by row, 7 organizers occupy rows of 3, 3 and 1.
        mGridView.setLayoutManager(mLayoutManager);
        // Starts empty; only onPostExecute adds to it, and the adapter is created afterwards from
        // the filled list.
        mArrayListModel = new ArrayList<OrgModel>();
        new GetData().execute();
        return root;
    }

    class GetData extends AsyncTask<String, Void, String> {

        ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on a worker thread; the String returned here becomes onPostExecute's result,
            // and a null result is handled by the final else branch.
            return new WebserviceCall().callSoapMethod("ShowInfo");
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A fragment that has left its screen (rotation, back) has nowhere to show the answer,
            // and its dialog went with that screen.
            if (getActivity() == null) {
                return;
            }
            if (result != null) {
                Log.d("response.::::", result);
                try {
                    // The dialog closes before the result is inspected, so it is gone whether the
                    // answer is an error page or data.
                    pDialog.dismiss();
                    // An answer containing an HTML page marker is reported as an error instead of
                    // being parsed as JSON.
                    if (result.contains("<!DOCTYPE html>")) {
                        Toast.makeText(getActivity(), "Internal Error!", Toast.LENGTH_LONG).show();
                    } else {
                        JSONObject data = new JSONObject(result);
                        JSONArray orgarray = data.getJSONArray("organizers");
                        for (int i = 0; i < orgarray.length(); i++) {
                            JSONObject o = orgarray.getJSONObject(i);
                            OrgModel model = new OrgModel();
                            // getString throws JSONException if any of these keys is missing,
                            // which ends the loop before setAdapter and leaves the grid without an
                            // adapter.
                            model.setImageid(o.getString("imageid"));
                            model.setImageName(o.getString("ImageName"));
                            model.setName(o.getString("name"));
                            model.setDesignation(o.getString("designation"));
                            model.setDisplayorder(o.getString("displayorder"));
                            mArrayListModel.add(model);
                        }
                        // The adapter is set only when at least one organizer was parsed; an empty
                        // array leaves the grid blank.
                        if (mArrayListModel.size() != 0) {
                            // Pass context and data to the custom adapter
                            OrgAdapter adapter = new OrgAdapter(
                                    getActivity(), mArrayListModel);
                            // Set the adapter to RecyclerView
                            mGridView.setAdapter(adapter);
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    pDialog.dismiss();

                }
            } else {
                // A null result closes the dialog without any message to the user.
                pDialog.dismiss();
            }
        }
    }

}
