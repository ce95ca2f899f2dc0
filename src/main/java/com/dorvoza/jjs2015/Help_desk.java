/*
 * Runs a help-desk screen with a five-field contact form, three tappable phone numbers, a chat
 * button and a panel of social links. onCreate wires every view, and it sets the activity itself
 * as the click listener and the text watcher, so onClick tells the clicked views apart by
 * reference and afterTextChanged clears field errors. Submitting checks the fields in order, and
 * then Register posts the snapshot fields nm, compy, eml, cno and comnt as a form to URL_FEED off
 * the main thread. Register shares the activity's pDialog and picks a dialog from the JSON reply.
 * Opening the social panel disables the form until a panel action hides it again.
 */
package com.dorvoza.jjs2015;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both View.OnClickListener and TextWatcher, so this one instance serves as the
 * listener for all the buttons, links and form fields that onCreate registers.
 */
public class Help_desk extends Activity implements View.OnClickListener,
        TextWatcher {
    ImageView social, social_gone, fb, google, youtube, linkedin, twitter;
    EditText name, company, email, conno, comment;
    /**
     * Snapshots of the five form fields, taken at the start of each onClick; Register reads these
     * rather than the views. cal2 and cal3 hold the text last dialled from call2 and call3.
     */
    String nm, compy, eml, cno, comnt, cal2, cal3;
    Button submit;
    /**
     * Created and shown in Register.onPreExecute and dismissed in Register.onPostExecute. GetData
     * keeps its own dialog field of the same name and does not touch this one.
     */
    ProgressDialog pDialog;
    RelativeLayout Social_layout;
    TextView fbtext, googletext, youtubetext, linkedintext, twittertext,
            webbb;
    LinearLayout Edittext_layout;
    /**
     * Endpoint of the form POST made in Register.doInBackground.
     */
    String URL_FEED = "https://expo-portal.example/webservices/apphelpdesk.aspx";
    LinearLayout whatsappchat;
    TextView call, call2, call3, makeanenquiryyy, orrr;
    Toolbar mToolBar;
    TextView datessss, mTextViewTitle;
    Typeface custom_font;
    LinearLayout mLayoutBack;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_desk);

        // Loaded once from assets and applied below to the toolbar texts, the phone numbers, the
        // form fields and the submit button, so it has to exist before those setTypeface calls.
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/Muli-Regular.otf");

        call = (TextView) findViewById(R.id.call1);
        // OR-ing in UNDERLINE_TEXT_FLAG adds an underline and keeps whatever paint flags the view
        // already had.
        call.setPaintFlags(call.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        call2 = (TextView) findViewById(R.id.call2);
        call3 = (TextView) findViewById(R.id.call3);
        makeanenquiryyy = (TextView) findViewById(R.id.makeanenquiryyy);

        orrr = (TextView) findViewById(R.id.orrr);

        call2.setPaintFlags(call2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        call3.setPaintFlags(call3.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        name = (EditText) findViewById(R.id.name);

        // Every form field registers the activity as its watcher, so an edit in any of them runs
        // the same afterTextChanged.
        name.addTextChangedListener(this);
        company = (EditText) findViewById(R.id.company);

        company.addTextChangedListener(this);
        email = (EditText) findViewById(R.id.email);

        email.addTextChangedListener(this);
        conno = (EditText) findViewById(R.id.contact);

        conno.addTextChangedListener(this);
        comment = (EditText) findViewById(R.id.comment);

        comment.addTextChangedListener(this);
        submit = (Button) findViewById(R.id.submit);

        social = (ImageView) findViewById(R.id.social);
        social_gone = (ImageView) findViewById(R.id.social1);
        fb = (ImageView) findViewById(R.id.fb);
        google = (ImageView) findViewById(R.id.google);
        youtube = (ImageView) findViewById(R.id.youtube);
        linkedin = (ImageView) findViewById(R.id.linkedin);
        twitter = (ImageView) findViewById(R.id.twitter);

        Edittext_layout = (LinearLayout) findViewById(R.id.all_layout);
        Social_layout = (RelativeLayout) findViewById(R.id.social_layout);

        fbtext = (TextView) findViewById(R.id.fbtext);
        googletext = (TextView) findViewById(R.id.googletext);
        youtubetext = (TextView) findViewById(R.id.youtubetext);
        linkedintext = (TextView) findViewById(R.id.linkedintext);
        twittertext = (TextView) findViewById(R.id.twittertext);
        whatsappchat = (LinearLayout) findViewById(R.id.whatsappchat);
        mToolBar = (Toolbar) findViewById(R.id.toolbar);
        // Zero padding and zero absolute content insets let the custom toolbar layout reach the
        // left edge instead of starting after the default start inset.
        mToolBar.setPadding(0, 0, 0, 0);
        mToolBar.setContentInsetsAbsolute(0, 0);
        mLayoutBack = (LinearLayout) mToolBar.findViewById(R.id.backk);
        mTextViewTitle = (TextView) mToolBar.findViewById(R.id.title);
        datessss = (TextView) findViewById(R.id.datessss);
        webbb = (TextView) findViewById(R.id.webbb);
        // Opens the portal's website through whatever app handles ACTION_VIEW for web URIs.
        webbb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.expo-portal.example/"));
                startActivity(intent1);

            }
        });
        mTextViewTitle.setTypeface(custom_font);
        webbb.setTypeface(custom_font);
        datessss.setTypeface(custom_font);
        // The toolbar's back area behaves like the system back button.
        mLayoutBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        call.setTypeface(custom_font);
        call2.setTypeface(custom_font);
        call3.setTypeface(custom_font);

        name.setTypeface(custom_font);
        company.setTypeface(custom_font);
        email.setTypeface(custom_font);
        conno.setTypeface(custom_font);
        comment.setTypeface(custom_font);
        submit.setTypeface(custom_font);
        makeanenquiryyy.setTypeface(custom_font);
        orrr.setTypeface(custom_font);

        // One listener serves all sixteen views registered here; onClick compares the clicked view
        // with each field to decide what to do.
        call.setOnClickListener(this);
        call2.setOnClickListener(this);
        call3.setOnClickListener(this);
        submit.setOnClickListener(this);
        social.setOnClickListener(this);
        social_gone.setOnClickListener(this);
        fb.setOnClickListener(this);
        google.setOnClickListener(this);
        youtube.setOnClickListener(this);
        linkedin.setOnClickListener(this);
        twitter.setOnClickListener(this);
        fbtext.setOnClickListener(this);
        googletext.setOnClickListener(this);
        youtubetext.setOnClickListener(this);
        linkedintext.setOnClickListener(this);
        twittertext.setOnClickListener(this);

        // Has its own listener instead of going through onClick, so a tap here takes no form
        // snapshot and leaves the panel and fields as they are.
        whatsappchat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // URLEncoder.encode declares UnsupportedEncodingException, so the block needs
                    // the try; any failure is only logged, and the tap then does nothing.
                    PackageManager pm = getPackageManager();
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    String url = "https://api.whatsapp.com/send?phone=" + "+91 9000000002" +"&text=" + URLEncoder.encode("Hey team Expo !", "UTF-8");

                    // Restricting the intent to one package makes resolveActivity return null when
                    // that app is missing, instead of letting a browser take the link.
                    sendIntent.setPackage("com.whatsapp");
                    sendIntent.setData(Uri.parse(url));

                    // Only open the chat when WhatsApp is installed
                    if (sendIntent.resolveActivity(pm) != null) {
                        startActivity(sendIntent);
                    }

                } catch (Exception e) {

                    Log.e("ERROR WHATSAPP",e.toString());

                }

            }
        });

        // The numbers are set here as text, and onClick reads that text back when it dials, so
        // changing a number here changes what gets dialled.
        call.setText("+91 100 0000001");
        call2.setText("+91 9000000002");
        call3.setText("+91 9000000003");
    }

    private class SlideMenuClickListener implements
            AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates the action items, and returning true makes the menu show.
        getMenuInflater().inflate(R.menu.activity_main_actions, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Take appropriate action for each action item click

        switch (item.getItemId()) {
            // The home item starts Home on top of this activity. The tweet item is consumed
            // without any action, and all other ids are left to the superclass.
            case R.id.home:
                startActivity(new Intent(getApplicationContext(),
                        Home.class));
                return true;
            case R.id.tweet:

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View v) {
        // The five fields are copied into nm, compy, eml, cno and comnt on every click, before the
        // submit branch. Register reads these fields rather than the views, so it posts the text
        // as it was at this click: untrimmed, and possibly with surrounding spaces.
        nm = name.getText().toString();
        compy = company.getText().toString();
        eml = email.getText().toString();
        cno = conno.getText().toString();
        comnt = comment.getText().toString();

        // ACTION_DIAL only opens the dialer with the number filled in and places no call. The
        // shown text is appended to "tel:" unchanged, spaces included.
        if (v == call) {
            String number = call.getText().toString();
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + number));
            startActivity(intent);
        }
        if (v == call2) {
            cal2 = call2.getText().toString();
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + cal2));
            startActivity(intent);
        }
        if (v == call3) {
            cal3 = call3.getText().toString();
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + cal3));
            startActivity(intent);
        }

        // Only the submit tap validates; the snapshot above has already been taken, so Register
        // posts exactly what was checked here.
        if (v == submit) {

            // Fields are checked in form order, and only the first blank one gets an error and
            // focus, so each tap raises at most one error. Trimming makes whitespace-only input
            // count as blank: a name of three spaces stops here, while " x " passes.
            if (name.getText().toString().trim().length() == 0) {
                name.setError("Please enter name.");
                name.requestFocus();
            } else if (company.getText().toString().trim().length() == 0) {
                company.setError("Please enter company name.");
                company.requestFocus();
            }

            else if (email.getText().toString().trim().length() == 0) {
                email.setError("Please enter email.");
                email.requestFocus();
            }

            else if (conno.getText().toString().trim().length() == 0) {
                conno.setError("Please enter contact no.");
                conno.requestFocus();
            } else if (comment.getText().toString().trim().length() == 0) {
                comment.setError("Please enter comment.");
                comment.requestFocus();
            } else {
                // Runs only when all five fields hold non-space text; doInBackground ignores the
                // argument string.
                new Register().execute("");
            }
        }

        // Opening the social panel disables the five form fields. Closing it, through social_gone
        // or through a social link, enables them again.
        if (v == social) {
            // The open button is hidden while the panel shows, and each closing path below makes
            // it visible again.
            social.setVisibility(View.GONE);
            Social_layout.setVisibility(View.VISIBLE);
            name.setEnabled(false);

            company.setEnabled(false);

            email.setEnabled(false);

            conno.setEnabled(false);

            comment.setEnabled(false);
        }

        // Only hides the panel; the check at the end of onClick enables the form fields again.
        if (v == social_gone) {
            social.setVisibility(View.VISIBLE);
            Social_layout.setVisibility(View.GONE);
        }

        if (v == fb) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse("fb://page/000000000000000"));
                startActivity(intent);
            } catch (Exception e) {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://www.facebook.com/Expo-Portal-000000000000000/")));

            }
            // Each social link closes the panel after launching, whichever of its paths ran.
            Social_layout.setVisibility(View.GONE);
            social.setVisibility(View.VISIBLE);

        }

        if (v == google) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://plus.google.com/+ExpoportalExample/posts")));
            Social_layout.setVisibility(View.GONE);
            social.setVisibility(View.VISIBLE);
        }

        if (v == youtube) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.youtube.com/channel/UC0000000000000000000000")));
            Social_layout.setVisibility(View.GONE);
            social.setVisibility(View.VISIBLE);
        }

        if (v == linkedin) {
            Uri uri = Uri.parse("https://www.instagram.com/expoportal/");
            Intent instagram = new Intent(Intent.ACTION_VIEW, uri);

            // setPackage limits the view intent to the Instagram app. When that app is not
            // installed the launch throws, and the catch reopens the same URI without a package so
            // a browser can take it.
            instagram.setPackage("com.instagram.android");

            try {
                startActivity(instagram);
            } catch (Exception e) {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://www.instagram.com/expoportal/")));
            }

            Social_layout.setVisibility(View.GONE);
            social.setVisibility(View.VISIBLE);
        }

        if (v == twitter) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("https://twitter.com/expoportal")));
            Social_layout.setVisibility(View.GONE);
            social.setVisibility(View.VISIBLE);
        }

        // The text labels next to the icons launch the same kinds of intents, with the same
        // app-then-web fallback, and also close the panel.
        if (v == fbtext) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse("fb://page/000000000000000"));
                startActivity(intent);
            } catch (Exception e) {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://www.facebook.com/expoportal.example")));
            }
            Social_layout.setVisibility(View.GONE);
            social.setVisibility(View.VISIBLE);

        }

        if (v == googletext) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://plus.google.com/+ExpoportalExample/posts")));
            Social_layout.setVisibility(View.GONE);
            social.setVisibility(View.VISIBLE);
        }

        if (v == youtubetext) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.youtube.com/channel/UC0000000000000000000000")));
            Social_layout.setVisibility(View.GONE);
            social.setVisibility(View.VISIBLE);
        }

        if (v == linkedintext) {

            Log.d("click", "https://www.instagram.com/expoportal/");
            Uri uri = Uri.parse("https://www.instagram.com/expoportal/");
            Intent instagram = new Intent(Intent.ACTION_VIEW, uri);
            instagram.setPackage("com.instagram.android");
            try {
                startActivity(instagram);
            } catch (Exception e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/expoportal/")));
            }
            Social_layout.setVisibility(View.GONE);
            social.setVisibility(View.VISIBLE);
        }

        if (v == twittertext) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("https://twitter.com/expoportal")));
            Social_layout.setVisibility(View.GONE);
            social.setVisibility(View.VISIBLE);
        }

        // Whatever closed the panel, the form fields are enabled again.
        if (Social_layout.getVisibility() == View.GONE) {
            name.setEnabled(true);
            company.setEnabled(true);
            email.setEnabled(true);
            conno.setEnabled(true);
            comment.setEnabled(true);
        }
    }


    /**
     * Shown when the server's Response value contains "Yes". Back and outside taps can't dismiss
     * it, and its OK finishes this activity, returning to the screen that launched it.
     */
    private void showConfirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String msg = "Mail send successfully";
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int id) {
                                finish();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.setTitle("Confirmation");
        alert.show();
    }

    /**
     * Shown when the server's Response value contains "No", or the answer is not that JSON. OK
     * only dismisses, so the form stays filled for another try.
     */
    private void showerrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String msg = "Opps!Internal error occured please try later.";
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int id) {
                                dialog.dismiss();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.setTitle("Issue");
        alert.show();
    }

    /**
     * Shown when Register gets an empty body, which is what doInBackground returns after any
     * exception, including having no network. OK only dismisses, so the form stays filled.
     */
    private void showfailureDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(
                "It seems that you don't have internet connectivity or have poor connection !! ")
                .setCancelable(false)

                .setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int id) {
                                dialog.dismiss();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.setTitle("Issue");
        alert.show();
    }

    /**
     * Calls callSoapMethod("Home") on a WebserviceCall in the background. It parses the
     * ContactInfo value but keeps nothing from it.
     */
    class GetData extends AsyncTask<String, Void, String> {

        View view;
        ProgressDialog pDialog;

        public GetData() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Keeps its own progress dialog rather than the activity's pDialog. Because it is not
            // cancelable, the user waits until onPostExecute dismisses it.
            pDialog = new ProgressDialog(Help_desk.this);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            // The returned string goes to onPostExecute; a null result only closes the dialog.
            return new WebserviceCall().callSoapMethod("Home");
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            if (response != null) {
                pDialog.dismiss();
                Log.d("response.::::", response);
                try {
                    // An HTML page in place of JSON counts as a server error and only shows a
                    // toast.
                    if (response.contains("<!DOCTYPE html>")) {
                        Toast.makeText(Help_desk.this, "Internal Error!", Toast.LENGTH_LONG).show();
                    } else {
                        JSONObject obj = new JSONObject(response);
                        String contactinfo = obj.getString("ContactInfo");
                        // ContactInfo is split on "/", and the first token is skipped while the
                        // second is trimmed. For "a / b" the second token is " b", which trims to
                        // "b".
                        StringTokenizer stringTokenizer = new StringTokenizer(contactinfo, "/");
                        stringTokenizer.nextToken();
                        String dateandTime = stringTokenizer.nextToken().trim();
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
     * Runs after an edit in any of the five fields and handles all of them, not just the edited
     * one. Every non-empty field loses its error, and its caret stays where it is. A field emptied
     * again keeps its error text.
     */
    @Override
    public void afterTextChanged(Editable arg0) {
        // The check uses length without trimming, so a field that holds only spaces also loses its
        // error.
        if (name.getText().length() > 0) {
            name.setError(null);
            int pos2 = name.getSelectionEnd();
            Editable etext = name.getText();
            Selection.setSelection(etext, pos2);
        }
        if (company.getText().length() > 0) {
            company.setError(null);
            int pos2 = company.getSelectionEnd();
            Editable etext = company.getText();
            Selection.setSelection(etext, pos2);
        }
        if (email.getText().length() > 0) {
            email.setError(null);
            int pos2 = email.getSelectionEnd();
            Editable etext = email.getText();
            Selection.setSelection(etext, pos2);
        }
        if (conno.getText().length() > 0) {
            conno.setError(null);
            int pos2 = conno.getSelectionEnd();
            Editable etext = conno.getText();
            Selection.setSelection(etext, pos2);
        }
        if (comment.getText().length() > 0) {
            comment.setError(null);
            int pos2 = comment.getSelectionEnd();
            Editable etext = comment.getText();
            Selection.setSelection(etext, pos2);
        }
    }

    /**
     * Required by TextWatcher; all the work happens in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Posts the snapshot fields as a URL-encoded form to URL_FEED and turns the reply into one of
     * three dialogs. It is started from onClick's submit branch after the snapshot is taken, and
     * onPostExecute relies on onPreExecute having set pDialog.
     */
    private class Register extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {

            Log.e("onpreexecute", "insert");

            // Stored in the activity field so onPostExecute can dismiss it; it is not cancelable,
            // so the user waits for the reply.
            pDialog = new ProgressDialog(Help_desk.this);
            pDialog.setMessage("Please wait ...");
            pDialog.setCancelable(false);
            pDialog.show();
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            // body stays "" if any exception is thrown below; onPostExecute treats that as a
            // connectivity failure.
            String body = "";
            try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(URL_FEED);

                List<NameValuePair> pairs = new ArrayList<NameValuePair>();

                pairs.add(new BasicNameValuePair("name", nm));
                pairs.add(new BasicNameValuePair("company", compy));
                pairs.add(new BasicNameValuePair("email", eml));
                pairs.add(new BasicNameValuePair("contact", cno));
                pairs.add(new BasicNameValuePair("comment", comnt));
                // Encoded as UTF-8, so letters outside ISO-8859-1 reach the server whole.
                httppost.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
                Log.e("POST REQUEST", "hggg" + pairs.toString());

                // execute blocks until the server answers, which is why this runs in
                // doInBackground rather than on the UI thread.
                HttpResponse response = httpclient.execute(httppost);

                // The body is read whatever the HTTP status is, so an error page also ends up in
                // body and is later handled as a parse failure.
                InputStream inputStream = response.getEntity().getContent();
                BufferedReader bufferedReader = new BufferedReader(
                        new InputStreamReader(inputStream));
                String line = null;
                // readLine strips line breaks and the lines are appended directly. A reply split
                // as {"Response": and "Yes"} therefore joins into one JSON string.
                while ((line = bufferedReader.readLine()) != null) {
                    body += line;
                }
                bufferedReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Handed to onPostExecute on the UI thread. The value is never null, because it starts
            // as "" and is only appended to.
            return body;
        }

        @Override
        protected void onPostExecute(String json) {

            // Dismissed first, so no outcome below leaves the spinner on screen.
            pDialog.dismiss();
            super.onPostExecute(json);
            Log.e("json", "json" + json);
            // An empty body means doInBackground hit an exception or the server sent nothing.
            if (json == null || json.length() == 0) {
                Log.e("notresponse", "response null");
                showfailureDialog();
            } else {
                try {
                    // A non-JSON body or a missing "Response" key throws JSONException here, and
                    // the error dialog is shown.
                    JSONObject jobject = new JSONObject(json);
                    String sucess = jobject.getString("Response");
                    Log.e("sucess", "mmm" + sucess);
                    // Matching is by substring, so "Yes" anywhere in the value counts. A value
                    // containing neither "Yes" nor "No" shows no dialog and leaves the form as it
                    // is.
                    if (sucess.contains("Yes")) {
                        showConfirmationDialog();
                    }
                    if (sucess.contains("No")) {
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
