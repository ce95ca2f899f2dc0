/*
 * Shows a welcome screen with two paragraphs whose red phrases are tappable links: one opens
 * News_Events and the other opens Help_desk. onCreate builds each paragraph from HTML, puts a
 * ClickableSpan over a fixed character range and installs LinkMovementMethod so taps reach the
 * span. Skip is the only view wired to onClick, which moves on to Home and closes this screen.
 */
package com.dorvoza.jjs2015;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class LoginSystem extends Activity implements
        View.OnClickListener {
   Button login, reg, skip;
    TextView text, secondtext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBar().hide();
        setContentView(R.layout.login_system);
        text = (TextView) findViewById(R.id.firsttext);
        secondtext = (TextView) findViewById(R.id.secondtext);
        // Html.fromHtml drops the font tags, so the span offsets below count characters of the
        // plain parsed text.
        SpannableString ss = new SpannableString(Html
                .fromHtml("Welcome to Sample Gem Expo Event Mobile Version." +
                        " This is our 14th Edition of being awesome in our own industry." +
                        "Stay updated by checking our "+"<font color='#EE0000'>news & events </font>"+"column on regular basis."));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent novi = new Intent(LoginSystem.this,
                        News_Events.class);
                startActivity(novi);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link red and underlined in place of the default link style.
                ds.setColor(Color.RED);
                ds.setUnderlineText(true);
            }
        };
        // Characters 140 to 153 are exactly "news & events": the text before it is 140 characters
        // long and the phrase is 13. Any edit to the earlier sentences shifts the phrase, and
        // these offsets must be recounted.
        ss.setSpan(clickableSpan, 140, 153, Spanned.SPAN_INTERMEDIATE);
        text.setText(ss);
        // Without LinkMovementMethod the TextView ignores taps on ClickableSpan ranges.
        text.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableString ssfeedback = new SpannableString(Html
                .fromHtml("During your visit, please share your experience by clicking on"+"<font color='#EE0000'> contact </font>"+"area. We would love to hear your feedback."));
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent novi = new Intent(LoginSystem.this,
                        Help_desk.class);
                startActivity(novi);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.RED);
                ds.setUnderlineText(true);
            }
        };
        // Characters 63 to 70 cover the 7 letters of "contact", which follow the 62-character
        // opening and its space; recount them if the wording changes.
        ssfeedback.setSpan(clickableSpan1, 63, 70,
                Spanned.SPAN_INTERMEDIATE);
        secondtext.setText(ssfeedback);
        secondtext.setMovementMethod(LinkMovementMethod.getInstance());
        skip = (Button) findViewById(R.id.skipbtn);
        skip.setOnClickListener(this);
        ActionBar actionBar = getActionBar();
        ColorDrawable colorDrawable = new ColorDrawable(
                Color.parseColor("#9B111E"));
        actionBar.setBackgroundDrawable(colorDrawable);
    }

    // Button click
    @Override
    public void onClick(View v) {
        // Only skip registers this activity as its listener, so no other view arrives here.
        if (v == skip) {
            Intent o = new Intent(getApplicationContext(), Home.class);
            startActivity(o);
            // finish removes this screen, so Back from Home does not return to it.
            finish();
        }
    }
}
