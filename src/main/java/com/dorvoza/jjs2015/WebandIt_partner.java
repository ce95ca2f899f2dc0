/*
 * Shows a static partner screen in the Muli font with three tappable items. An HTML anchor opens
 * its own link, a website label opens the show site in a browser, and a toolbar back area behaves
 * like the back key.
 */
package com.dorvoza.jjs2015;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WebandIt_partner extends AppCompatActivity {

    LinearLayout mLayoutBack;
    TextView mTextViewTitle,datessss,webbb,weblink;
    Typeface custom_font;
    Toolbar mToolBar;

    @SuppressWarnings("WrongConstant")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_and_it_partner);

        custom_font = Typeface.createFromAsset(getAssets(),
                "fonts/Muli-Regular.otf");

        weblink=(TextView)findViewById(R.id.webjovi);
        weblink.setText(Html.fromHtml("<a href='http://www.appmaker.example/'>www.appmaker.example</a>"));
        // Without LinkMovementMethod, the anchor from Html.fromHtml would render but ignore taps.
        weblink.setMovementMethod(LinkMovementMethod.getInstance());

        mToolBar = (Toolbar) findViewById(R.id.toolbar);

        // Zeroing padding and insets lets the custom layout inside the toolbar reach both edges.
        mToolBar.setPadding(0, 0, 0, 0);
        mToolBar.setContentInsetsAbsolute(0, 0);
        // Looked up inside the toolbar, whose layout holds the back area and title.
        mLayoutBack = (LinearLayout)mToolBar.findViewById(R.id.backk);
        mTextViewTitle = (TextView)mToolBar.findViewById(R.id.title);

        datessss = (TextView) findViewById(R.id.datessss);
        webbb = (TextView)findViewById(R.id.webbb);

        mTextViewTitle.setTypeface(custom_font);
        webbb.setTypeface(custom_font);
        datessss.setTypeface(custom_font);

        webbb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // ACTION_VIEW lets the system choose an app for the URL; with none installed,
                // startActivity throws ActivityNotFoundException.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.showsite.example/"));
                startActivity(browserIntent);

            }
        });

        mLayoutBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });




    }
}
