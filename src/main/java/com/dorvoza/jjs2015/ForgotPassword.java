/*
 * Asks the server to send a visitor's password details by login id or email. The submit button
 * needs at least one field filled; it copies both fields into lgid and emlid and starts
 * GetResponce. That task posts the two values as form fields on a background thread and returns
 * the raw body. onPostExecute reads "Response" from that JSON and chooses between a confirmation
 * dialog, a not-registered dialog and a no-connection dialog.
 */
package com.dorvoza.jjs2015;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPassword extends Activity {

    EditText lognid, emailid;
    Button submit;
    /**
     * Filled on the UI thread before the task starts, then read by doInBackground.
     */
    String lgid, emlid, url;

    ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgotpassword);

        lognid = (EditText) findViewById(R.id.lognid);
        emailid = (EditText) findViewById(R.id.emailid);
        submit = (Button) findViewById(R.id.sublogin);
        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                lgid = lognid.getText().toString();
                emlid = emailid.getText().toString();
                // A request is blocked only when both fields are empty; an empty field is still
                // sent, as an empty value, next to the other one.
                if (lognid.getText().length() == 0 && emailid.getText().length() == 0) {
                    Toast.makeText(getApplicationContext(), "Please fill any one field", Toast.LENGTH_LONG).show();
                } else {
                    new GetResponce().execute();
                }

            }
        });

    }

    /**
     * Its OK button finishes the activity and returns to the previous screen.
     */
    private void showConfirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Check your registered email id").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        AlertDialog alert = builder.create();
        alert.setTitle("Confirmation");
        alert.show();
    }

    /**
     * Dismissing this one leaves the user on the form to try again.
     */
    private void showerrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Email id or Login id are not registered.").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {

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
     * Shown when the body came back empty, including every case where the request threw.
     */
    private void showfailureDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("It seems that you don't have internet connectivity or have poor connection !! ").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.setTitle("Issue");
        alert.show();
    }

    class GetResponce extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            Log.e("onpreexecute", "insert");
            pDialog = new ProgressDialog(ForgotPassword.this);
            pDialog.setMessage("Please wait ...");
            pDialog.setCancelable(false);
            pDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... param) {

            // Lines are joined with no separator, which keeps a single JSON object intact.
            StringBuffer buffer = new StringBuffer();
            String line = "";
            try {
                HttpClient client = new DefaultHttpClient();

                HttpPost httppost = new HttpPost(
                        "https://expo-portal.example/jjswebservices/appvisitorforgotpass.aspx");
                List<NameValuePair> pairs = new ArrayList<NameValuePair>();
                pairs.add(new BasicNameValuePair("loginid", lgid));
                pairs.add(new BasicNameValuePair("email", emlid));

                httppost.setEntity(new UrlEncodedFormEntity(pairs));

                Log.e("POST REQUEST", "hggg" + pairs.toString());

                HttpResponse response = client.execute(httppost);
                InputStream inputStream = response.getEntity().getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
                reader.close();

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Never null; an empty string means nothing was read.
            return buffer.toString();
        }

        @Override
        protected void onPostExecute(String json) {
            // Dismissed first so the progress dialog closes on every path below.
            pDialog.dismiss();

            super.onPostExecute(json);
            Log.e("json", "json" + json);
            String success = "";
            if (json != null && json.length() != 0) {

                try {
                    JSONObject jsob = new JSONObject(json);
                    // A missing "Response" key makes getString throw JSONException, so no dialog
                    // is shown.
                    success = jsob.getString("Response");
                    Log.e("sucess", "mmm" + success);
                    // contains rather than equals means "Yes" anywhere in the value matches; both
                    // checks run, and a value with neither word shows no dialog.
                    if (success.contains("Yes")) {

                        showConfirmationDialog();

                    }
                    if (success.contains("No")) {

                        showerrorDialog();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                Log.e("notresponse", "response null");
                showfailureDialog();
            }

        }
    }
}
