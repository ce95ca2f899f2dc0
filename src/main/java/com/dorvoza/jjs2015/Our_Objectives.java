/*
 * Fragment that shows a bundled HTML page in a WebView, with JavaScript on and a transparent
 * background, under a heading set in the app's bundled font.
 */
package com.dorvoza.jjs2015;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Our_Objectives extends Fragment {
    LinearLayout objectiv_layout;
    String data;
    WebView webView;
    NestedScrollView scrollview;
    TextView heading;
    Typeface custom_font;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.our_objective, container, false);
        custom_font = Typeface.createFromAsset(
                getActivity().getAssets(), "fonts/Muli-Regular.otf");
        heading = (TextView) view.findViewById(R.id.heading);
        heading.setTypeface(custom_font);
        webView = (WebView) view.findViewById(R.id.webview);

        data = "file:///android_asset/" + "htmlpage/ourobjective" + ".html";
        // ------ WebSettings ----//
        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled before loadUrl so that scripts in the page run when it loads.
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(data);
        webView.reload();

        // ----Background Color -----//
        webView.setBackgroundColor(Color.TRANSPARENT);

        return view;

    }
}
