/*
 * Drives the Home activity under Robolectric to check its navigation drawer. The drawer must start
 * open, and each row must show the expected title. Clicking a row either starts that section's
 * activity or swaps a fragment into the frame container. After the drawer closes, the toolbar's
 * home item must open it again. The settle helper advances the main looper in small steps and
 * pumps the drawer's scroll, so the slide finishes without real drawing.
 */
package com.dorvoza.jjs2015;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class HomeTest {

    @Test
    public void drawerOpensEverySection() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // The address is stored after setup, so the Renew Registration row can only carry it if
        // Home reads the preference when the row is clicked.
        home.getSharedPreferences("settings", 0).edit().putString("email_id", "team@guptaexports.example").commit();
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        ListView list = (ListView) home.findViewById(R.id.list_slidermenu);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // titles and screens are parallel arrays: index i of each must describe the same drawer
        // row, in the drawer's order, and both must match the adapter's count.
        String[] titles = {"Show Info", "Exhibitor List", "Floor Plan", "News & Events", "Gallery",
                "Venue Location", "City Guide", "Official Hotels", "Help Desk", "Online Registration",
                "Renew Registration", "My Profile", "Forgot Password", "Web & IT Partner"};
        Class<?>[] screens = {Show_Info.class, Exhibitor_categogry.class, Floor_Plan.class,
                News_Events.class, Gallery_img.class, Venue_Location.class, City_Guide.class,
                Officail_Hotels.class, Help_desk.class, Registration.class, Renew_List.class,
                UserProfile.class, ForgotPassword.class, WebandIt_partner.class};
        ListAdapter rows = list.getAdapter();
        assertEquals(titles.length, rows.getCount());
        for (int i = 0; i < titles.length; i++) {
            TextView title = (TextView) rows.getView(i, null, list).findViewById(R.id.title);
            assertEquals(titles[i], title.getText().toString());
            // Whatever the click queues on the main looper runs before the test looks for a
            // started activity or a replaced fragment.
            list.performItemClick(null, i, i);
            shadowOf(home.getMainLooper()).idle();
            // getNextStartedActivity takes the intent off the shadow's queue, so each row's check
            // sees only what that click started.
            Intent started = shadowOf(home).getNextStartedActivity();
            // These two rows show a fragment in the frame container instead of starting an
            // activity, so no intent is expected for them.
            if (screens[i] == City_Guide.class || screens[i] == Officail_Hotels.class) {
                assertNull(started);
                assertEquals(screens[i], home.getSupportFragmentManager().findFragmentById(R.id.frame_container).getClass());
            } else {
                assertEquals(screens[i].getName(), started.getComponent().getClassName());
                assertFalse(started.hasExtra("booth"));
            }
            // Renew_List is not one of the fragment rows, so started is non-null here.
            if (screens[i] == Renew_List.class) {
                assertEquals("team@guptaexports.example", started.getStringExtra("email"));
            }
        }

        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // android.R.id.home is the toolbar's home button; the drawer toggle answers it by opening
        // the drawer again.
        shadowOf(home).clickMenuItem(android.R.id.home);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    /** Nothing draws here, so the drawer's slide is stepped by hand. */
    static void settle(DrawerLayout drawer) {
        // 60 steps of 16 ms advance about 960 ms of looper time, and computeScroll after each step
        // moves the drawer along its scroller.
        for (int i = 0; i < 60; i++) {
            shadowOf(drawer.getContext().getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }
}
