/*
 * Drives the exhibitor directory end to end under Robolectric. Six tabs fill from the feed and are
 * cached through DBHelper, and later visits read that cache. Answers that arrive after the screen
 * is destroyed are still stored. Rows open Exhibitor_fulldetail with pictures and a floor-plan
 * link, search filters the first tab, and pull-to-refresh rebuilds the cache. Floor_Plan and
 * Exhibitor_floor_plan load their pages and handle failure. LISTS, CATEGORIES and COUNTS are
 * indexed by tab position and must agree with the fragment order. Network work finishes
 * asynchronously, so most checks wait on a condition first.
 */
package com.dorvoza.jjs2015;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.dorvoza.jjs2015.model.DBHelper;
import com.dorvoza.jjs2015.model.ExhiItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ExhibitorTest {
    /**
     * The list view id for each tab. Tabs 1 and 2 share one id, and tabs 3 to 5 share another, so
     * each lookup is made inside that tab's own fragment view.
     */
    static final int[] LISTS = {R.id.list_exhi, R.id.list_jewelry, R.id.list_jewelry, R.id.list_costume,
            R.id.list_costume, R.id.list_costume};
    /**
     * The category every row of a tab must carry; null for tab 0, the unfiltered list, which skips
     * the check.
     */
    static final String[] CATEGORIES = {null, "Jewellery", "Gemstone", "Costume", "Allied Machinery",
            "Articles Artifacts"};
    /**
     * The rows expected per tab. Tab 0's 8 rows equal the sum of the other five, 2+2+1+2+1.
     */
    static final int[] COUNTS = {8, 2, 2, 1, 2, 1};

    static Exhibitor_categogry openDirectory() {
        return Robolectric.buildActivity(Exhibitor_categogry.class).setup().get();
    }

    static ListView list(Exhibitor_categogry screen, int tab) {
        // Relies on getFragments returning the tabs in creation order, so index tab is that tab's
        // fragment.
        Fragment fragment = screen.getSupportFragmentManager().getFragments().get(tab);
        return (ListView) fragment.getView().findViewById(LISTS[tab]);
    }

    static Callable<Boolean> rows(final ListView list, final int count) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // The adapter can still be null before the first answer arrives, so it is checked
                // before counting.
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        };
    }

    static ExhiItem item(ListView list, int position) {
        return (ExhiItem) list.getAdapter().getItem(position);
    }

    @Test
    public void tabsFillFromTheFeedStoreTheRowsAndReadThemBack() throws Exception {
        Exhibitor_categogry screen = openDirectory();
        // All six tab fragments exist right after setup, including those not on screen.
        assertEquals(6, screen.getSupportFragmentManager().getFragments().size());
        for (int tab = 0; tab < 6; tab++) {
            ListView list = list(screen, tab);
            Wait.until("tab " + tab, rows(list, COUNTS[tab]));
            // The loop condition also ends the loop at once for tab 0, whose category is null.
            for (int i = 0; i < COUNTS[tab] && CATEGORIES[tab] != null; i++) {
                assertEquals(CATEGORIES[tab], item(list, i).getCetegery());
            }
        }
        DBHelper db = new DBHelper(screen);
        // Each tab's rows were also written to its own table: 8 in the main one, 2 for jewellery
        // and 1 for articles.
        assertEquals(8, db.getDetail().getCount());
        assertEquals(2, db.getDetailjewellery().getCount());
        assertEquals(1, db.getDetail_Articels().getCount());

        // A second visit shows the stored rows at once, without the network.
        Exhibitor_categogry again = openDirectory();
        for (int tab = 0; tab < 6; tab++) {
            assertTrue(rows(list(again, tab), COUNTS[tab]).call());
        }
        // getView is called directly, with no view to recycle, to read the company name bound to
        // row 0.
        assertEquals("GOLD & CO, JAIPUR", ((TextView) list(again, 0).getAdapter().getView(0, null, list(again, 0))
                .findViewById(R.id.companyname)).getText().toString());
    }

    @Test
    public void answersThatComeAfterTheDirectoryIsLeftAreStoredAndShowNothing() throws Exception {
        // The ActivityController is kept so the activity can be driven through pause, stop and
        // destroy while its feeds are still in flight.
        ActivityController<Exhibitor_categogry> left = Robolectric.buildActivity(Exhibitor_categogry.class).setup();
        // The fragment references are taken before destroy so their methods can still be called
        // afterwards.
        List<Fragment> tabs = left.get().getSupportFragmentManager().getFragments();
        left.pause().stop().destroy();
        final DBHelper db = new DBHelper(left.get());
        // Even with the screen gone, every tab's answer reaches its table, with the same counts as
        // a normal visit.
        Wait.until("the stored rows", () -> db.getDetail().getCount() == 8 && db.getDetailjewellery().getCount() == 2
                && db.getDetailgemstone().getCount() == 2 && db.getDetailcostume().getCount() == 1
                && db.getDetail_Allied().getCount() == 2 && db.getDetail_Articels().getCount() == 1);

        // A fetch that answers, and one that fails, after the screen has gone.
        final int[] finished = {0};
        // Counts every request the shared queue finishes, whether it succeeds or fails, to tell
        // when all the late fetches are done.
        Controller.getInstance().getRequestQueue().addRequestFinishedListener(request -> finished[0]++);
        // Each of the five category tabs makes one fetch from the normal feed and one from an
        // address that fails, giving 5 × 2 = 10 finished requests.
        for (int tab = 1; tab < 6; tab++) {
            ReflectionHelpers.callInstanceMethod(tabs.get(tab), "Exhibitor_list");
            // URL_FEED is replaced by reflection between the two calls, so only the second call
            // targets the failing address.
            ReflectionHelpers.setField(tabs.get(tab), "URL_FEED", "https://show.example/nothing.aspx");
            ReflectionHelpers.callInstanceMethod(tabs.get(tab), "Exhibitor_list");
        }
        Wait.until("the answers", () -> finished[0] == 10);
        // The Allied table reaches 4 from the 2 stored earlier, so a late successful answer adds
        // its rows again.
        assertEquals(4, db.getDetail_Allied().getCount());
        // No toast is shown for any late fetch, whether it answered or failed.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRowTappedOnTheFirstVisitOpensItsDetailAndItsOwnFloorPlan() throws Exception {
        Exhibitor_categogry screen = openDirectory();
        Intent detail = null;
        // The tabs are walked from 5 down to 1, so the last detail intent kept belongs to tab 1's
        // first row, which the assertions below expect.
        for (int tab = 5; tab >= 1; tab--) {
            ListView list = list(screen, tab);
            Wait.until("tab " + tab, rows(list, COUNTS[tab]));
            list.getAdapter().getView(0, null, list).performClick();
            detail = shadowOf(screen).getNextStartedActivity();
            // An id is the tab number followed by 01 for the first row; for example, tab 3 gives
            // 301.
            assertEquals(tab + "01", detail.getStringExtra("id"));
        }

        // The intent captured from the tap is replayed into a real Exhibitor_fulldetail, proving
        // its extras carry everything the detail needs.
        Exhibitor_fulldetail shown = Robolectric.buildActivity(Exhibitor_fulldetail.class, detail).setup().get();
        assertEquals("Gold & Co", text(shown, R.id.comnm));
        assertEquals("J-12", text(shown, R.id.boothnumberssss));
        assertEquals("12 Johari Bazaar Jaipur", text(shown, R.id.addressdetail));
        assertEquals("sales@goldco.example", text(shown, R.id.emails));
        assertEquals("www.goldco.example", text(shown, R.id.websitesssss));
        // Tab 1's first exhibitor has a contact person, so that section is visible; the next test
        // covers an exhibitor without one.
        assertEquals(View.VISIBLE, shown.findViewById(R.id.person_ly).getVisibility());

        shown.findViewById(R.id.img3).performClick();
        Intent pictures = shadowOf(shown).getNextStartedActivity();
        // Tapping any thumbnail, here the third, passes all five picture URLs as img1 to img5.
        assertEquals(Full_Screen_Img.class.getName(), pictures.getComponent().getClassName());
        int[] thumbnails = {R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5};
        for (int i = 1; i <= 5; i++) {
            String picture = "https://expo-portal.example/images/booth" + i + ".png";
            assertEquals(picture, pictures.getStringExtra("img" + i));
            // mUrl is read by reflection from each thumbnail to confirm it loads the same URL that
            // the full-screen intent carries.
            assertEquals(picture, ReflectionHelpers.getField(shown.findViewById(thumbnails[i - 1]), "mUrl"));
        }
        // Checks only that Full_Screen_Img starts from that intent without throwing.
        Robolectric.buildActivity(Full_Screen_Img.class, pictures).setup();

        shown.findViewById(R.id.show_floorplan).performClick();
        Intent plan = shadowOf(shown).getNextStartedActivity();
        assertEquals(Floor_Plan.class.getName(), plan.getComponent().getClassName());
        // The floor-plan link carries the exhibitor id 101 as its booth extra, not the J-12 booth
        // label.
        assertEquals("101", plan.getStringExtra("booth"));
    }

    @Test
    public void blankSectionsOfTheDetailAreHidden() throws Exception {
        Exhibitor_categogry screen = openDirectory();
        ListView all = list(screen, 0);
        Wait.until("all", rows(all, 8));
        // Row 1 of the unfiltered list is an exhibitor without a contact person or a website.
        all.getAdapter().getView(1, null, all).performClick();
        Exhibitor_fulldetail shown = Robolectric.buildActivity(Exhibitor_fulldetail.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("Silver Line Jewels", text(shown, R.id.comnm));
        // Blank sections are GONE rather than INVISIBLE, so they take up no space.
        assertEquals(View.GONE, shown.findViewById(R.id.person_ly).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.website_ly).getVisibility());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.email_ly).getVisibility());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.phone_ly).getVisibility());
    }

    @Test
    public void searchFiltersByNameBoothCategoryAndCity() throws Exception {
        Exhibitor_categogry screen = openDirectory();
        ListView all = list(screen, 0);
        Wait.until("all", rows(all, 8));
        SearchView search = (SearchView) screen.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.search_view);
        // Each pair is a query and the one name it should leave. Lowercase 'costume' matches the
        // Costume category, so case is ignored.
        String[][] queries = {{"Ruby", "Ruby Traders"}, {"m-1", "Precision Tools"},
                {"costume", "Bead Craft"}, {"UDAIPUR", "Heritage Art House"}};
        for (String[] query : queries) {
            search.setQuery(query[0], false);
            // The filtered result is awaited rather than assumed to be immediate.
            Wait.until(query[0], rows(all, 1));
            assertEquals(query[1], item(all, 0).getName());
        }
        // jaipur leaves two rows, so more than one exhibitor matches that city.
        search.setQuery("jaipur", false);
        Wait.until("jaipur", rows(all, 2));
        // An empty query restores all 8 rows.
        search.setQuery("", false);
        Wait.until("everything", rows(all, 8));
    }

    @Test
    public void pullToRefreshEmptiesTheCacheAndFetchesAgain() throws Exception {
        Exhibitor_categogry screen = openDirectory();
        Wait.until("all", rows(list(screen, 0), 8));
        final DBHelper db = new DBHelper(screen);
        // A ninth row is written straight into the main and jewellery tables, to check that
        // refresh discards it.
        db.AddList("Stale Stall", "", "", "", "", "Nowhere", "Jewellery", "", "", "", "", "", "", "X-1",
                "", "", "", "", "", "1", "999");
        db.AddListjewellery("Stale Stall", "", "", "", "", "Nowhere", "Jewellery", "", "", "", "", "", "", "X-1",
                "", "", "", "", "", "1", "999");
        assertEquals(9, db.getDetail().getCount());

        ((All_exhibitor) screen.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        // onRefresh empties the tables synchronously, before any new answer arrives.
        assertEquals(0, db.getDetailjewellery().getCount());
        // The main table returns to 8 once the refetch stores the feed again, and the stale row is
        // gone.
        Wait.until("the refetch", new Callable<Boolean>() {
            public Boolean call() {
                return db.getDetail().getCount() == 8;
            }
        });
        // The list's adapter reflects the refetched data too, not only the table.
        assertEquals(8, list(screen, 0).getAdapter().getCount());
    }

    @Test
    public void floorPlanShowsTheExhibitorsOrTheWholePlanAndDownloadsTheImage() throws Exception {
        // With a booth extra, Floor_Plan loads the exhibitor's page with that value as exhid;
        // without one, it loads the full plan.
        Floor_Plan own = Robolectric.buildActivity(Floor_Plan.class,
                new Intent().putExtra("booth", "201")).setup().get();
        assertEquals("https://expo-portal.example/floorplanapp.aspx?exhid=201",
                shadowOf((WebView) own.findViewById(R.id.web_floor_plan)).getLastLoadedUrl());

        final Floor_Plan whole = Robolectric.buildActivity(Floor_Plan.class).setup().get();
        assertEquals("https://www.expo-portal.example/fllorplannew.aspx",
                shadowOf((WebView) whole.findViewById(R.id.web_floor_plan)).getLastLoadedUrl());

        // Checked first, so the toast found later can only come from the download.
        assertNull(ShadowToast.getTextOfLatestToast());
        whole.findViewById(R.id.downloadicon).performClick();
        Wait.until("the download", new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("Successfully download floor plan", ShadowToast.getTextOfLatestToast());
        // The file saved under JJSIMAGES on external storage must match the size of the served
        // image under stubs.
        File saved = new File(android.os.Environment.getExternalStorageDirectory(), "JJSIMAGES/JJS_2019-combine.jpg");
        assertEquals(new File("stubs/images/JJS_2019-combine.jpg").length(), saved.length());
    }

    @Test
    public void lookupShowsTheExhibitorAsTheFeedGivesIt() throws Exception {
        // txt carries the company name that the lookup searches for.
        final Exhibitor_floor_plan shown = Robolectric.buildActivity(Exhibitor_floor_plan.class,
                new Intent().putExtra("txt", "Gold & Co")).setup().get();
        Wait.until("the exhibitor", new Callable<Boolean>() {
            public Boolean call() {
                return text(shown, R.id.comnm).length() > 0;
            }
        });
        assertEquals("Gold & Co", text(shown, R.id.comnm));
        assertEquals("J-12", text(shown, R.id.boothnumberssss));
        assertEquals("sales@goldco.example", text(shown, R.id.emails));
        assertEquals("Jewellery", text(shown, R.id.category));

        // A failed request closes the progress dialog and says so.
        shown.URL_FEED = "https://tradefair.example/services/nothing.aspx";
        // URL_FEED and pDialog are accessible fields, so the test points the lookup at a failing
        // address and reruns Get_exhibitor directly.
        shown.Get_exhibitor();
        // On failure the progress dialog must still be dismissed, and a toast reports the error.
        Wait.until("the failure", () -> !shown.pDialog.isShowing());
        assertEquals("Internal error occured", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Shared by the tests to read a view's current text as a String; the id must belong to a
     * TextView.
     */
    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
