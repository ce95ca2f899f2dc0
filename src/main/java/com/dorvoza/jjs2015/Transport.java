package com.dorvoza.jjs2015;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * A city guide page: the bundled assets/htmlpage/<class name in lower case>.html in a WebView.
 * Entertainment, Shopping, Emergency and Places_to_visit are the same page with their own file.
 */
public class Transport extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_page);
        String page = getClass().getSimpleName();
        ((TextView) findViewById(R.id.title)).setText(page.replace('_', ' ').toUpperCase());
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.loadUrl("file:///android_asset/htmlpage/" + page.toLowerCase() + ".html");
        findViewById(R.id.backk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
