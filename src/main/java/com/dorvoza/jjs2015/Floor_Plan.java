/*
 * Shows the exhibition floor plan in a WebView and lets the user download the plan image. onCreate
 * reads the optional booth id that Exhibitor_fulldetail sends, sets up JavaScript and zooming,
 * picks the page to load from that id, and hides the progress bar when the page finishes. The
 * download icon starts a DownloadFile AsyncTask. That task writes the image into a folder on
 * external storage through FileDownloader, and on the fixed success response it shows a toast and
 * decodes the file into planImage. The task and the activity share progressDialog, planFile and
 * planImage.
 */
package com.dorvoza.jjs2015;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

public class Floor_Plan extends AppCompatActivity {

    WebView webView;
    ProgressBar bar;
    String exhi_id;

    TextView tv;
    Typeface custom_font;
    String URL;
    LinearLayout downloadicon;
    TextView mTextViewTitle, datessss, webbb;
    Toolbar mToolBar;
    LinearLayout mLayoutBack;
    /**
     * Set only by DownloadFile after a download reports success.
     */
    Bitmap planImage;
    ProgressDialog progressDialog;
    File planFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.floor_plan);
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/Muli-Regular.otf");
        downloadicon = (LinearLayout) findViewById(R.id.downloadicon);
        webView = (WebView) findViewById(R.id.web_floor_plan);
        bar = (ProgressBar) findViewById(R.id.progressBar1);
        tv = (TextView) findViewById(R.id.textView1);
        mToolBar = (Toolbar) findViewById(R.id.toolbar);
        mToolBar.setPadding(0, 0, 0, 0);
        mToolBar.setContentInsetsAbsolute(0, 0);
        mLayoutBack = (LinearLayout) mToolBar.findViewById(R.id.backk);
        mTextViewTitle = (TextView) mToolBar.findViewById(R.id.title);
        mTextViewTitle.setTypeface(custom_font);
        // Fades the WebView in using the alpha animation resource.
        Animation a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.alpha);
        webView.setAnimation(a);
        Intent i = getIntent();
        // Null when the Intent has no "booth" extra, which selects the full plan below.
        exhi_id = i.getStringExtra("booth");
        Log.e("booth id", "" + exhi_id);
        // Locks this screen to landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);

        // Overview mode with a starting scale of 60 percent opens the page zoomed out, and the
        // built-in zoom controls let the user zoom in.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setInitialScale(60);

        // Without a booth id the full floor plan is shown
        if (exhi_id == null)
            URL = "https://www.expo-portal.example/fllorplannew.aspx";
        else
            URL = "https://expo-portal.example/floorplanapp.aspx?exhid=" + exhi_id;
        // The client is attached right after loadUrl; loading is asynchronous, so the client is in
        // place before the page finishes.
        webView.loadUrl(URL);
        webView.setWebViewClient(new WebViewClient() {
            @Override

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the spinner after every finished load, including later navigations inside
                // the WebView.
                bar.setVisibility(View.GONE);
            }
        });

        mLayoutBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        downloadicon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new task is made on each tap, because an AsyncTask instance can be executed
                // only once.
                new DownloadFile().execute();
            }
        });

    }

    private class DownloadFile extends AsyncTask<String, Void, Void> {
        /**
         * response carries FileDownloader's result from the background thread to onPostExecute,
         * and planPath is the file that onPostExecute decodes.
         */
        String response, planPath;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Floor_Plan.this);
            progressDialog.show();
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("Download Floor Plan");
        }

        @Override
        protected Void doInBackground(String... strings) {
            // The downloaded image is fixed, and the booth id plays no part in it.
            String fileUrl = "https://expo-portal.example/images/JJS_2019-combine.jpg";//file path on server.
            String fileName = "JJS_2019-combine.jpg";
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();//getting root directory
            Log.d("extStorageDirectory", extStorageDirectory + "");
            File folder = new File(extStorageDirectory, "JJSIMAGES");//creating folder defining path and name
            // mkdir returns false when the folder already exists, and the code goes on either way.
            folder.mkdir();
            planFile = new File(folder, fileName);//creating file inside the folder
            try {
                // If createNewFile throws, planPath stays null and is later passed to decodeFile as
                // null.
                planFile.createNewFile();
                planPath = planFile.toString();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            // Writes over any earlier download at the same path; the result is FileDownloader's
            // fixed success string or null.
            String serverResponse = FileDownloader.downloadFile(fileUrl, planFile);//downloading file from server
            response = serverResponse;
            progressDialog.dismiss();
            // Because FileDownloader's success string always carries "Response":"1", this check
            // passes whenever the result is non-null, and it only logs.
            if (serverResponse != null) {
                try {
                    JSONObject json = new JSONObject(serverResponse);
                    String result = json.getString("Response");
                    if (result.equals("1")) {
                        Log.d("response.:::", serverResponse + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Log.d("result", "" + response);
            // A null response from any download error shows no toast; "Try again!" appears only
            // when parsing the JSON fails.
            if (response != null) {
                try {
                    JSONObject jsnobj = new JSONObject(response);
                    String rs = jsnobj.getString("Response");
                    if (rs.equals("1")) {
                        Log.d("response.:::", response + "");
                        Toast.makeText(Floor_Plan.this, "Successfully download floor plan", Toast.LENGTH_SHORT).show();
                        // BitmapFactory.decodeFile returns null when the file can't be decoded,
                        // which leaves planImage null.
                        planImage = BitmapFactory.decodeFile(planPath);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(Floor_Plan.this, "Try again!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
