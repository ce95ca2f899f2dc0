/*
 * Builds the navigation drawer from SECTIONS and routes each tap by its position. Two positions
 * swap a fragment into frame_container and retitle the screen; every other position starts a
 * separate activity. The drawer's row order and the cases in displayView must stay aligned,
 * because the position is the only link between a row and its destination. Before the renewal
 * screen opens, the saved login is reloaded through Controller so its email can be passed along.
 */
package com.dorvoza.jjs2015;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorvoza.jjs2015.adapter.NavDrawerListAdapter;
import com.dorvoza.jjs2015.model.NavDrawerItem;

import java.util.ArrayList;

/**
 * The hub: a drawer lists every section. City Guide and Official Hotels show inside this screen,
 * the others open their own. The drawer is open on start, and the action bar's home button opens
 * it again.
 */
public class Home extends AppCompatActivity {
    /**
     * The index in this array is the drawer position that displayView switches on, and it supplies
     * the title for fragment sections. Inserting or reordering an entry shifts every case below.
     */
    static final String[] SECTIONS = {"Show Info", "Exhibitor List", "Floor Plan", "News & Events",
            "Gallery", "Venue Location", "City Guide", "Official Hotels", "Help Desk",
            "Online Registration", "Renew Registration", "My Profile", "Forgot Password",
            "Web & IT Partner"};
    DrawerLayout mDrawerLayout;
    ListView mDrawerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.list_slidermenu);
        ArrayList<NavDrawerItem> navDrawerItems = new ArrayList<NavDrawerItem>();
        for (String section : SECTIONS) {
            // Every row gets the same launcher icon.
            navDrawerItems.add(new NavDrawerItem(section, R.mipmap.ic_launcher));
        }
        mDrawerList.setAdapter(new NavDrawerListAdapter(this, navDrawerItems));
        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                displayView(position);
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The drawer opens on start so the section list is the first thing shown.
        mDrawerLayout.openDrawer(GravityCompat.START);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button enabled in onCreate arrives here, and it reopens the drawer rather than
        // navigating up.
        if (item.getItemId() == android.R.id.home) {
            mDrawerLayout.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void displayView(int position) {
        // The drawer closes for every choice, including those that start another activity.
        mDrawerLayout.closeDrawer(GravityCompat.START);
        Fragment fragment = null;
        Class<?> screen = null;
        // Positions 0 to 13 each match one SECTIONS entry, and each of them sets exactly one of
        // fragment and screen.
        switch (position) {
            case 0: screen = Show_Info.class; break;
            case 1: screen = Exhibitor_categogry.class; break;
            case 2: screen = Floor_Plan.class; break;
            case 3: screen = News_Events.class; break;
            case 4: screen = Gallery_img.class; break;
            case 5: screen = Venue_Location.class; break;
            case 6: fragment = new City_Guide(); break;
            case 7: fragment = new Officail_Hotels(); break;
            case 8: screen = Help_desk.class; break;
            case 9: screen = Registration.class; break;
            case 10: screen = Renew_List.class; break;
            case 11: screen = UserProfile.class; break;
            case 12: screen = ForgotPassword.class; break;
            case 13: screen = WebandIt_partner.class; break;
        }
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
            // The title comes from the same array, so it matches the drawer label; for example,
            // position 7 gives Official Hotels.
            setTitle(SECTIONS[position]);
        } else {
            Intent intent = new Intent(this, screen);
            // Only the renewal screen needs the user's email. isLogIn first reloads the saved
            // profile into Controller's static fields, so email_id is current rather than a value
            // some earlier screen left behind.
            if (screen == Renew_List.class) {
                Controller.isLogIn(this);
                intent.putExtra("email", Controller.email_id);
            }
            startActivity(intent);
        }
    }
}
