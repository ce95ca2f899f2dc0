/*
 * Activity that shows the online registration site in a WebView with JavaScript on. Links open
 * inside the same WebView, and the hardware back key walks back through page history before
 * leaving. A touch listener pins horizontal finger movement and swallows multi-finger gestures, so
 * dragging only moves the page vertically. The webbb text opens the main website in a browser, and
 * the backk layout leaves the screen.
 */
package com.dorvoza.jjs2015;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Registration  extends AppCompatActivity {

    TextView webbb;
    WebView mwebview;
    /**
     * X of the last ACTION_DOWN; later move, cancel and up events of the same gesture are
     * rewritten to this x.
     */
    private float m_downX;
    LinearLayout backk;
    Typeface custom_font;
    @SuppressLint({"SetJavaScriptEnabled", "WrongViewCast"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration);
        custom_font = Typeface.createFromAsset(getAssets(),
                "fonts/Muli-Regular.otf");
        mwebview = (WebView) findViewById(R.id.mwebview);
        backk = (LinearLayout)findViewById(R.id.backk);
        webbb = (TextView)findViewById(R.id.webbb);
        webbb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent publisher = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.jewelshow.example/"));
                startActivity(publisher);
            }
        });
        mwebview.loadUrl("https://registration.jewelshow.example");
        initWebView();
        mwebview.getSettings().setJavaScriptEnabled(true);
        backk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed does not pass through onKeyDown, so this leaves the screen even
                // when the WebView has history.
                onBackPressed();
            }
        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While there is a previous page, Back goes to it and consumes the key; with no history
        // the default handling leaves the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mwebview.canGoBack()) {
                mwebview.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    private void initWebView() {
        mwebview.setWebChromeClient(new MyWebChromeClient(this));
        mwebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // invalidateOptionsMenu asks the activity to rebuild its options menu at each page
                // start, finish and load error.
                invalidateOptionsMenu();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every link inside this WebView
                // instead of handing it to another app.
                mwebview.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                invalidateOptionsMenu();

            }

            @Override
            public void onReceivedError(WebView view,
                                        WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);
                invalidateOptionsMenu();
            }

        });
        // clearCache(true) removes disk files as well as the in-memory cache.
        mwebview.clearCache(true);
        mwebview.clearHistory();
        mwebview.getSettings().setJavaScriptEnabled(true);
        mwebview.setHorizontalScrollBarEnabled(false);
        mwebview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning true consumes any event with two or more fingers, so pinch zoom never
                // reaches the WebView.
                if (event.getPointerCount() > 1) {
                    //Multi touch detected
                    return true;
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // save the x
                        m_downX = event.getX();
                    }
                    break;
                    // Example: after a down at x=120, a move to (300, 500) is delivered as (120,
                    // 500), so sideways drag is lost while vertical scrolling remains.
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        // set x so that it doesn't move
                        event.setLocation(m_downX, event.getY());
                    }
                    break;
                }
                // Returning false lets the WebView handle the event with its x already changed.
                return false;
            }
        });
    }

    private class MyWebChromeClient extends WebChromeClient {

        public MyWebChromeClient(Context a) {
            context = a;
        }

        Context context;



    }
}
