/*
 * Lets a logged-in visitor view and update a profile form. onCreate binds the views and calls
 * loadProfile, whose Volley request, queued through Controller, returns a JSON array whose entries
 * fill the form. The save click copies every field into the String members and runs the validation
 * chain. Only when the checks pass does it start a Register task, which reads those members on a
 * background thread and posts them as an update form. The task's onPostExecute turns the server's
 * integer Response into one of three dialogs, and pDialog is shared between the task's steps:
 * created before the request, dismissed after it.
 */
package com.dorvoza.jjs2015;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserProfile extends Activity {

    /**
     * Bound once in onCreate; loadProfile's response writes server values into these views and the
     * save click reads them back.
     */
    EditText efName, eCompanyname, eAddress, eCityname, eState, eCountry;
    EditText ePin, eMobile, ePhone, eFax, eEmail, eusrName, eUser, ePass;
    Button bt;

    /**
     * Snapshot of the form taken by the save click before any task starts; doInBackground in both
     * task classes reads these on a worker thread, so they must be assigned before execute is
     * called.
     */
    String naam, compy, addres, cty, stat, cntry, zip, mobile_no;
    String phone_no, fax_no, mail, usrnaam, pass;
    /**
     * Created in onPreExecute and dismissed in onPostExecute of whichever task runs, so it is kept
     * on the activity rather than inside a task.
     */
    ProgressDialog pDialog;

    static SharedPreferences preferences;
    public static String PREFS_NAME = "settings";

    private String URL_FEED = "https://showsite.example/jjswebservices/appsvisitorregister.aspx";

    @SuppressWarnings("WrongConstant")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups below, or findViewById returns null and
        // setting the listener fails.
        setContentView(R.layout.user_profile);

        bt = (Button) findViewById(R.id.btSave);
        efName = (EditText) findViewById(R.id.etFullname);
        eCompanyname = (EditText) findViewById(R.id.etPCompanyName);
        eAddress = (EditText) findViewById(R.id.etAddress);
        eCityname = (EditText) findViewById(R.id.etCity);
        eState = (EditText) findViewById(R.id.etState);
        eCountry = (EditText) findViewById(R.id.etCountry);
        ePin = (EditText) findViewById(R.id.etPin);
        eMobile = (EditText) findViewById(R.id.etMobile);
        ePhone = (EditText) findViewById(R.id.etPhone);
        eFax = (EditText) findViewById(R.id.etFax);
        eEmail = (EditText) findViewById(R.id.eEmail);
        eUser = (EditText) findViewById(R.id.eUsername);
        ePass = (EditText) findViewById(R.id.ePass);


        // Called after every view is bound because its response callback writes into them; the
        // request is asynchronous, so the form shows empty until the server answers.
        loadProfile();
        bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // All thirteen values are copied before validation, even when a check below fails,
                // so the members always hold the form as it was at the last click.
                naam = efName.getText().toString();
                compy = eCompanyname.getText().toString();
                addres = eAddress.getText().toString();
                cty = eCityname.getText().toString();
                stat = eState.getText().toString();
                cntry = eCountry.getText().toString();
                zip = ePin.getText().toString();
                mobile_no = eMobile.getText().toString();
                phone_no = ePhone.getText().toString();
                fax_no = eFax.getText().toString();
                mail = eEmail.getText().toString();
                usrnaam = eUser.getText().toString();
                pass = ePass.getText().toString();

                // Checks run in this order and stop at the first failure, which gets the error
                // mark and focus. Lengths are taken after trim, so blank-only text counts as
                // empty; the mobile check only counts characters, e.g. "98765 43210" trims to 11
                // and passes while "98765" gives 5 and fails.
                if (efName.getText().toString().trim().length() == 0) {
                    efName.setError("Please enter name.");
                    efName.requestFocus();
                } else if ((eEmail.getText().toString().trim().length()) == 0) {
                    eEmail.setError("Please enter email.");
                    eEmail.requestFocus();
                } else if ((eMobile.getText().toString().trim().length()) < 10) {
                    eMobile.setError("Please enter valid mobile no.");
                    eMobile.requestFocus();
                } else if (eCityname.getText().toString().trim().length() == 0) {
                    eCityname.setError("Please enter city.");
                    eCityname.requestFocus();
                }else if(cty.equalsIgnoreCase("Jaipur"))
                {
                    // The city check above is case-insensitive, so "jaipur" or "JAIPUR" also
                    // blocks saving; only a toast is shown and no field is marked.
                    Toast toast=Toast.makeText(getApplicationContext(), "Please fill different city",Toast.LENGTH_LONG);
                    toast.show();
                }
                else {
                    // A new task is created per click because an AsyncTask instance can run only
                    // once; the empty-string argument is not read by doInBackground.
                    new Register().execute("");

                }
            }
        });
    }

    /**
     * Fetches the stored profile for the id returned by Controller.isLogIn and copies it into the
     * form. Nothing is returned; results arrive later through the two listeners.
     */
    @SuppressWarnings("WrongConstant")
    protected void loadProfile() {

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest("https://www.showsite.example/jjswebservices/appvisitorinfo.aspx?loginid=" + Controller.isLogIn(this),
                new Response.Listener<JSONArray>() {

                    @SuppressWarnings("WrongConstant")
					@Override
                    public void onResponse(JSONArray response) {
                        // the response carries the password, so only its size is logged
                        Log.e("response", "items " + response.length());

                        // Volley calls this listener on the main thread, which is why it can set
                        // the views directly.
                        try {
                            // Each array element overwrites all thirteen fields, so with several
                            // elements the last one wins and an empty array leaves the form
                            // untouched.
                            for (int i = 0; i < response.length(); i++) {
                                // get all the JsonObject
                                JSONObject info = response
                                        .getJSONObject(i);


                                // getString throws JSONException when a key is missing, which ends
                                // the whole loop; fields set before the missing key keep their new
                                // text.
                                efName.setText(info.getString("name"));

                                eCompanyname.setText(info.getString("company"));

                                eAddress.setText(info.getString("address"));

                                eCityname.setText(info.getString("city"));

                                eState.setText(info.getString("state"));

                                eCountry.setText(info.getString("country"));

                                ePin.setText(info.getString("pin"));

                                eMobile.setText(info.getString("mobile"));

                                ePhone.setText(info.getString("telephone"));

                                eFax.setText(info.getString("fax"));

                                eEmail.setText(info.getString("email"));

                                eUser.setText(info.getString("username"));

                                ePass.setText(info.getString("password"));

                            }

                        } catch (JSONException e1) {
                            // The error is only printed; the user sees no message and the form
                            // keeps whatever was filled before the failure.
                            e1.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @SuppressWarnings("WrongConstant")
			@Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure lands here, such as no network, a timeout, a bad status or a
                // body that is not a JSON array; the form is left as it was.
                Toast.makeText(UserProfile.this, "Internal error occured", Toast.LENGTH_LONG).show();

            }
        }) {
            // An empty map adds no request body, so the login id travels only in the query string.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        // Adding request to request queue
        Controller.getInstance().addToRequestQueue(jsonArrayRequest);
    }


    /**
     * Sends the form snapshot as an update and reports the outcome. onPreExecute and onPostExecute
     * run on the main thread around doInBackground, which runs on a worker thread and must not
     * touch views.
     */
    private class Register extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            Log.e("onpreexecute", "insert");
            pDialog = new ProgressDialog(UserProfile.this);
            pDialog.setMessage("Please wait ...");
            // Not cancelable, so the user can't tap save again until the answer is handled.
            pDialog.setCancelable(false);
            pDialog.show();
            super.onPreExecute();
        }
        /**
         * Posts the form and returns the body text; any exception is printed and whatever was read
         * so far is returned, usually the empty string, which onPostExecute treats as a
         * connectivity failure.
         */
        protected String doInBackground(String... args) {
            InputStream inputStream = null;
            String result = "";
            try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(
                        "https://showsite.example/jjswebservices/appsvisitorregister.aspx");
                // Thirteen snapshot values plus the fixed pic, idproof and status entries, sixteen
                // pairs in all, sent as a UTF-8 url-encoded body.
                List<NameValuePair> points = new ArrayList<NameValuePair>();
                points.add(new BasicNameValuePair("name", naam));
                points.add(new BasicNameValuePair("company", compy));
                points.add(new BasicNameValuePair("address", addres));
                points.add(new BasicNameValuePair("city", cty));
                points.add(new BasicNameValuePair("state", stat));
                points.add(new BasicNameValuePair("country", cntry));
                points.add(new BasicNameValuePair("pin", zip));
                points.add(new BasicNameValuePair("mobile", mobile_no));
                points.add(new BasicNameValuePair("telephone", phone_no));
                points.add(new BasicNameValuePair("fax", fax_no));
                points.add(new BasicNameValuePair("email", mail));
                points.add(new BasicNameValuePair("username", usrnaam));
                points.add(new BasicNameValuePair("password", pass));
                points.add(new BasicNameValuePair("pic", "1"));
                points.add(new BasicNameValuePair("idproof", "1"));
                points.add(new BasicNameValuePair("status", "update"));
                httppost.setEntity(new UrlEncodedFormEntity(points, "UTF-8"));
                // Logs only the pair count, 16, not the values.
                Log.e("POST REQUEST", "hggg" + points.size());

                HttpResponse httpResponse = httpclient.execute(httppost);
                HttpEntity httpEntity = httpResponse.getEntity();
                inputStream = httpEntity.getContent();

                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(inputStream));
                String line;

                // readLine strips line breaks, so a multi-line reply is joined into one string;
                // JSON parsing below is unaffected.
                while ((line = reader.readLine()) != null) {
                    result += line;
                }
                reader.close();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        /**
         * An empty body shows the connectivity dialog. Otherwise the body must be a JSON object
         * with an integer Response: 1 shows the confirmation, 0 the error dialog, any other number
         * shows nothing, and unparseable text or a missing key shows the error dialog.
         */
        protected void onPostExecute(String result) {
            // Dismissed first so the progress dialog never stays above the result dialog.
            pDialog.dismiss();
            super.onPostExecute(result);
            Log.e("json", "json" + result);
            if (result == null || result.length() == 0) {
                Log.e("notresponse", "response null");
                showfailureDialog();

        }else {
                try {
                    JSONObject registration_response = new JSONObject(result);
                    int responseServer = registration_response.getInt("Response");
                    if (responseServer == 1) {
                        showConfirmationDialog();
                    }
                    if (responseServer == 0) {
                        showerrorDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showerrorDialog();
                }
            }
        }
    }

    /**
     * Ends the save flow: the dialog can't be cancelled, so Ok is the only way out. Ok starts Home
     * with FLAG_ACTIVITY_CLEAR_TOP, which clears activities above an existing Home, while finish()
     * closes this screen.
     */
    private void showConfirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(UserProfile.this);
        builder.setMessage("Saved successfully!! Your updates has been sent to Your registered email id.")
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
					public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getApplicationContext(), Home.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        finish();
                        startActivity(intent);
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle("Confirmation");
        alert.show();
    }

    /**
     * Shown for an empty response body, which includes any exception thrown before the body was
     * read; Ok only closes the dialog, leaving the filled form for another try.
     */
    private void showfailureDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(UserProfile.this);
        builder.setMessage("It seems that you don't have internet connectivity or have poor connection !! ")
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
					public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle("Issue");
        alert.show();
    }

    /**
     * Shown when the server answers 0 or the reply isn't a JSON object with an integer Response;
     * like the failure dialog, it keeps the user on the form.
     */
    private void showerrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(UserProfile.this);
        builder.setMessage("Opps!Internal error occured please try later.")
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
					public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle("Issue");
        alert.show();
    }


    /**
     * Same flow as Register, but it posts to a plain-HTTP host, sends fourteen pairs with no pic
     * or idproof entries, and calls super before dismissing the progress dialog.
     */
    class Registerrr extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            Log.e("onpreexecute", "insert");
            pDialog = new ProgressDialog(UserProfile.this);
            pDialog.setMessage("Please wait ...");
            pDialog.setCancelable(false);
            pDialog.show();
            super.onPreExecute();
        }

        protected String doInBackground(String... args) {
            InputStream inputStream = null;
            String result = "";
            try {

                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(
                        "http://showsite-alt.example/jjswebservices/appsvisitorregister.aspx");
                // Thirteen snapshot values plus status "update".
                List<NameValuePair> points = new ArrayList<NameValuePair>();
                points.add(new BasicNameValuePair("name", naam));
                points.add(new BasicNameValuePair("company", compy));
                points.add(new BasicNameValuePair("address", addres));
                points.add(new BasicNameValuePair("city", cty));
                points.add(new BasicNameValuePair("state", stat));
                points.add(new BasicNameValuePair("country", cntry));
                points.add(new BasicNameValuePair("pin", zip));
                points.add(new BasicNameValuePair("mobile", mobile_no));
                points.add(new BasicNameValuePair("telephone", phone_no));
                points.add(new BasicNameValuePair("fax", fax_no));
                points.add(new BasicNameValuePair("email", mail));
                points.add(new BasicNameValuePair("username", usrnaam));
                points.add(new BasicNameValuePair("password", pass));
                points.add(new BasicNameValuePair("status", "update"));
                httppost.setEntity(new UrlEncodedFormEntity(points, "UTF-8"));
                Log.e("POST REQUEST", "hggg" + points.size());

                HttpResponse httpResponse = httpclient.execute(httppost);
                HttpEntity httpEntity = httpResponse.getEntity();
                inputStream = httpEntity.getContent();

                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                String line;

                while ((line = reader.readLine()) != null) {
                    result += line;
                }
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String json) {
            super.onPostExecute(json);
            pDialog.dismiss();
            Log.e("jsonvalue", " json " + json);
            // Same outcome rules as Register.onPostExecute: an empty body means the connectivity
            // dialog, Response 1 or 0 picks the confirmation or error dialog, and other numbers
            // show nothing.
            if (json == null || json.length() == 0) {
                showfailureDialog();
            }else{
                try {
                    JSONObject registration_response = new JSONObject(json);
                    int responseServer = registration_response.getInt("Response");
                    if (responseServer ==  1) {
                        showConfirmationDialog();
                    }

                    if (responseServer == 0){
                        showerrorDialog();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    showerrorDialog();
                }
            }
        }
    }


}
