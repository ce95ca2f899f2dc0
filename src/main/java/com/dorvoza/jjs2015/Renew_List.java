/*
 * Shows the people linked to the email passed in the launching Intent, and posts the checked ones
 * back to a web service for renewal. onCreate starts Senddata, which posts the email. When the
 * JSON reply has response 1, Senddata fills renewitem from each record's name and refreshes the
 * list; response 0 sends the user to Registration instead. A tap on submit joins the checked rows
 * into selection and starts Send_Value, which posts email and selection and, on Response 1, shows
 * a dialog leading to Home. Both tasks share the single pdialog field and read mail_id.
 */
package com.dorvoza.jjs2015;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.dorvoza.jjs2015.adapter.RenewAdapter;
import com.dorvoza.jjs2015.model.RenewItem;

import java.io.BufferedReader;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Renew_List extends Activity implements View.OnClickListener{
	
	public static Menu menu;
	ProgressDialog pdialog;
	/**
	 * Static, so it holds the button of the most recently created instance; onClick compares the
	 * tapped view against it by identity.
	 */
	public static Button submit;
	ListView list;
	/**
	 * Starts empty and is filled only when Senddata's onPostExecute appends records and calls
	 * notifyDataSetChanged on listadapter.
	 */
	private List<RenewItem> renewitem;
	private RenewAdapter listadapter;
	/**
	 * Read from the "email" extra; getStringExtra gives null when the extra is absent, and both
	 * tasks post the value as it is.
	 */
	String mail_id;
	/**
	 * Written in onClick on the main thread and read by Send_Value's background thread when it
	 * builds the form.
	 */
	String selection="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.renew_list);
		
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#9B111E")));
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
	
		 renewitem = new ArrayList<RenewItem>(); 
		 submit = (Button) findViewById(R.id.submitr);
		 list = (ListView) findViewById(R.id.list);
		 listadapter = new RenewAdapter(Renew_List.this,renewitem);
		 list.setAdapter(listadapter);
		 
		 mail_id = getIntent().getStringExtra("email");
		 Log.e("mail", "email "+mail_id);
		 
		 new Senddata().execute("");
		 submit.setOnClickListener(this);
		 
	}
	
	/**
	 * Shown when the lookup answers response 0. It cannot be cancelled, so Ok is the only way out;
	 * Ok opens Registration and finishes this screen, so Back does not return here.
	 */
	private void showerrorDialog() {

		// get confirmation dialog box

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set dialog message

		alertDialogBuilder

		.setMessage("Ohh, You missed JJS last year.\nCome join us now!")

		.setCancelable(false)

		.setPositiveButton("Ok",

		new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog,

			int id) { 

				Intent i = new Intent(getApplicationContext(),Registration.class);
				startActivity(i);
				finish();

			}

		});

		// create the dialog box
		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.setTitle("Oops !");
		// show the dialog box
		alertDialog.show();

	}
	
	
	/**
	 * Shown after the renewal post answers Response 1; Ok opens Home and finishes this screen.
	 */
	private void successDialog() {

		// get confirmation dialog box

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set dialog message

		alertDialogBuilder

		.setMessage("Your Registration Successfully Update.")

		.setCancelable(false)

		.setPositiveButton("Ok",

		new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog,

			int id) { 

				Intent i = new Intent(getApplicationContext(),Home.class);
				startActivity(i);
				finish();

			}

		});

		// create the dialog box
		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.setTitle("Confirmation");
		// show the dialog box
		alertDialog.show();

	}
	
	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	 
	@Override
	public void onClick(View v) {

		if (v == submit) {

			// Every tap builds selection anew from the rows checked now.
			selection = "";
			// Rows whose box flag is set are appended in the order getBox returns them. Example:
			// checking A and B gives ",A,B", so the string starts with a comma whenever anyone is
			// checked.
			for (RenewItem n : listadapter.getBox()) {

				if (n.box) {
					// add to string
					selection = selection + "," + n.getEmail();
					Log.e("hello", "result="+selection);
				}

			}

			// No comma means no one is checked: toast and post nothing.
			if (!selection.contains(",")) {
				Toast.makeText(getApplicationContext(), "Please select at least one person",Toast.LENGTH_LONG).show();

			}

			else {

				// One Send_Value posts all the checked people together.
				new Send_Value().execute();

			}
		}

	}
	
	private class Send_Value extends AsyncTask<String, String, String>{

		/*
		 * (non-Javadoc)
		 * @see android.os.AsyncTask#onPreExecute()
		 */
		 
		@Override
		protected void onPreExecute() {
			// Not cancelable, so the user waits until onPostExecute dismisses it.
			pdialog = new ProgressDialog(Renew_List.this);
			pdialog.setMessage("Please Wait...");
			pdialog.setCancelable(false);
			pdialog.show();
			
			super.onPreExecute();
		}

		/*
		 * (non-Javadoc)
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		 
		@Override
		protected String doInBackground(String... arg0) {
			// ret stays "" if the request throws, and onPostExecute then logs it and toasts.
			String ret = "", line = "";
			BufferedReader reader = null;

			try {

				HttpClient httpclient = new DefaultHttpClient();
				HttpPost httppost = new HttpPost("https://trade-fair.example/jjswebservices/apprenewvisitor.aspx");

				List<NameValuePair> namevalue = new ArrayList<NameValuePair>();
				namevalue.add(new BasicNameValuePair("email",mail_id));
				// The "name" field carries the comma-joined selection, including its leading
				// comma.
				namevalue.add(new BasicNameValuePair("name",selection));

				// Encodes the form as UTF-8; Senddata omits the charset and gets the library's
				// default encoding.
				httppost.setEntity(new UrlEncodedFormEntity(namevalue, "UTF-8"));

				Log.e("post", namevalue.toString());

				HttpResponse response = httpclient.execute(httppost);
				reader = new BufferedReader(new InputStreamReader(response
						.getEntity().getContent()));

				// Lines are joined without separators, so the body is parsed as one JSON string.
				while ((line = reader.readLine()) != null) {
					ret = ret + line;

				}
				reader.close();

			}

			catch (Exception e) {
				e.printStackTrace();
			}

			return ret;
		}
		
		/*
		 * (non-Javadoc)
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		
		@Override
		protected void onPostExecute(String result) {

			pdialog.dismiss();
			super.onPostExecute(result);
			Log.e("json", "json" + result);

			// An empty result, from a thrown request or an empty body, gets the generic error
			// toast.
			if (result != null && result.length() != 0) {

				try {
					JSONObject json = new JSONObject(result);

					// Reads "Response" with a capital R; if the key is missing, getInt throws a
					// JSONException that is only printed, so the user sees no toast or dialog.
					int response = json.getInt("Response");

					// Values other than 1 and 0 fall through with no feedback.
					if (response == 1) {

						successDialog();

					}

					if (response == 0) {
						Toast.makeText(getApplicationContext(),
								"Internal Error occurred", Toast.LENGTH_LONG)
								.show();

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				Log.e("notresponse", "response null");
				Toast.makeText(getApplicationContext(),
						"Internal Error occurred", Toast.LENGTH_LONG)
						.show();
			}

		}
	}

	
	private class Senddata extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			pdialog = new ProgressDialog(Renew_List.this);
			pdialog.setMessage("Please Wait...");
			pdialog.setCancelable(false);
			pdialog.show();
			
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... arg0) {
			String ret = "", line = "";
			BufferedReader reader = null;

			try {

				HttpClient httpclient = new DefaultHttpClient();
				HttpPost httppost = new HttpPost(
						"https://trade-fair.example/jjswebservices/getvisitorbyemail.aspx");

				List<NameValuePair> namevalue = new ArrayList<NameValuePair>();
				namevalue.add(new BasicNameValuePair("email",mail_id));
				

				// Without a charset argument, the form uses the library's default encoding.
				httppost.setEntity(new UrlEncodedFormEntity(namevalue));

				Log.e("post", namevalue.toString());

				HttpResponse response = httpclient.execute(httppost);
				reader = new BufferedReader(new InputStreamReader(response
						.getEntity().getContent()));

				while ((line = reader.readLine()) != null) {
					ret = ret + line;

				}
				reader.close();

			}

			catch (Exception e) {
				e.printStackTrace();
			}

			return ret;
		}
		
		@Override
		protected void onPostExecute(String result) {

			pdialog.dismiss();
			super.onPostExecute(result);

			Log.e("json", "json" + result);

			if (result != null && result.length() != 0) {

				try {
					JSONObject json = new JSONObject(result);

					// This reply is read with a lowercase "response" key.
					int response = json.getInt("response");
					if (response == 1) {

						JSONArray records = json.getJSONArray("records");

						for (int i = 0; i < records.length(); ++i) {

							JSONObject record = records.getJSONObject(i);

							RenewItem item = new RenewItem();

							// The record's "name" is stored through setEmail, so getEmail in
							// onClick returns this name, and Send_Value posts it.
							item.setEmail(record.getString("name"));
							
							renewitem.add(item);
							// Called once per record, so the list refreshes after each append.
							listadapter.notifyDataSetChanged();

						}
					}
					if (response == 0) {

						showerrorDialog();

					}
				}

				catch (JSONException e) {
					e.printStackTrace();

				}

			} else {
				Log.e("notresponse", "response null");
				Toast.makeText(getApplicationContext(),
						"Internal Error occurred", Toast.LENGTH_LONG)
						.show();
			}

		}

	}
}
