/*
 * Fills the news detail layout from the launching intent's string extras and wires its back
 * control.
 */
package com.dorvoza.jjs2015;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

/**
 * One news item in full, from the extras Event_Adapter puts: date, des, heads and id.
 */
public class full_Event extends AppCompatActivity {
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_event);
        Intent i = getIntent();
        // A missing extra yields null, and a TextView shows null as empty text.
        id = i.getStringExtra("id");
        ((TextView) findViewById(R.id.title)).setText("NEWS & EVENTS");
        ((TextView) findViewById(R.id.heading)).setText(i.getStringExtra("heads"));
        ((TextView) findViewById(R.id.dateevents)).setText(i.getStringExtra("date"));
        ((TextView) findViewById(R.id.description)).setText(i.getStringExtra("des"));
        // The back control calls onBackPressed, so it behaves exactly like the system back key and
        // finishes this screen.
        findViewById(R.id.backk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
