/*
 * Tests the Show Info tabbed screen, the News & Events list with its detail screen, and the
 * gallery grid with its picture pager. All of them are filled by web-service answers that arrive
 * later, so each check first polls with Wait.until. The helpers read a TextView's text by id,
 * build polls that wait for a field to fill, and fetch the Organizers grid adapter once it is set.
 * The last test calls the GetData tasks' callbacks directly with malformed answers, including
 * after the host screen is destroyed, and passes only if nothing throws.
 */
package com.dorvoza.jjs2015;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvoza.jjs2015.model.GalleyItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ShowInfoNewsGalleryTest {

    /**
     * The id must name a TextView inside root: a missing view gives a NullPointerException, and
     * another view type fails the cast.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Builds a poll for Wait.until that becomes true as soon as the field holds any text. The
     * parameters are final because the anonymous class captures them.
     */
    static Callable<Boolean> filled(final View root, final int id) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return text(root, id).length() > 0;
            }
        };
    }

    /** The Organizers tab's grid adapter, once the answer has filled it. */
    static RecyclerView.Adapter organizers(Show_Info screen) throws Exception {
        // Index 3 follows the pager's tab order, the same order the last test relies on when it
        // casts fragments 1 to 3.
        final RecyclerView grid = (RecyclerView) screen.getSupportFragmentManager().getFragments().get(3).getView()
                .findViewById(R.id.gridView);
        // The adapter is only set once the answer has arrived, so a non-null adapter means the
        // grid has its data.
        Wait.until("the organizers", new Callable<Boolean>() {
            public Boolean call() {
                return grid.getAdapter() != null;
            }
        });
        return grid.getAdapter();
    }

    @Test
    public void showInfoTabsShowTheObjectivesMessagesAndOrganizers() throws Exception {
        Show_Info screen = Robolectric.buildActivity(Show_Info.class).setup().get();
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager);
        String[] titles = {"Our Objectivies", "Convenor Message", "Founder Convenor", "Organizers"};
        assertEquals(titles.length, pager.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
        }
        List<Fragment> tabs = screen.getSupportFragmentManager().getFragments();

        WebView objectives = (WebView) tabs.get(0).getView().findViewById(R.id.webview);
        // A shadow WebView only records the URL. Opening the asset afterward proves the page is
        // bundled, because open throws if the file is missing.
        assertEquals("file:///android_asset/htmlpage/ourobjective.html", shadowOf(objectives).getLastLoadedUrl());
        screen.getAssets().open("htmlpage/ourobjective.html").close();

        View convenor = tabs.get(1).getView();
        Wait.until("the convenor", filled(convenor, R.id.namef));
        assertEquals("Rajesh Kumar", text(convenor, R.id.namef));
        assertEquals("Convenor", text(convenor, R.id.des));
        // The message body reaches the WebView through loadDataWithBaseURL, so the shadow's last
        // recorded data is searched for it.
        assertTrue(shadowOf((WebView) convenor.findViewById(R.id.webviewsurana)).getLastLoadDataWithBaseURL().data
                .contains("Welcome to the show"));

        View founder = tabs.get(2).getView();
        Wait.until("the founder", filled(founder, R.id.heading));
        assertEquals("Mohan Lal", text(founder, R.id.namef));
        assertEquals("Founder Convenor", text(founder, R.id.des));
        assertEquals("A word from the founder", text(founder, R.id.heading));
        assertTrue(shadowOf((WebView) founder.findViewById(R.id.webviewfounder)).getLastLoadDataWithBaseURL().data
                .contains("The show began"));

        RecyclerView.Adapter cells = organizers(screen);
        assertEquals(3, cells.getItemCount());
        String[][] organizers = {{"Anil Jain", "(President)"}, {"Sita Agarwal", "(Secretary)"}, {"Deepak Bansal", "(Treasurer)"}};
        for (int i = 0; i < organizers.length; i++) {
            // The adapter is exercised without layout. Each cell gets a fresh holder, created with
            // a throwaway FrameLayout as parent and view type 0, then bound to position i.
            RecyclerView.ViewHolder cell = cells.onCreateViewHolder(new FrameLayout(screen), 0);
            cells.onBindViewHolder(cell, i);
            assertEquals(organizers[i][0], text(cell.itemView, R.id.name));
            assertEquals(organizers[i][1], text(cell.itemView, R.id.des));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void organizerPicturesGetRoundedCorners() throws Exception {
        Show_Info screen = Robolectric.buildActivity(Show_Info.class).setup().get();
        RecyclerView.Adapter cells = organizers(screen);
        RecyclerView.ViewHolder cell = cells.onCreateViewHolder(new FrameLayout(screen), 0);
        cells.onBindViewHolder(cell, 0);
        final ImageView picture = (ImageView) cell.itemView.findViewById(R.id.userimg);
        // The poll waits for a BitmapDrawable exactly 80 pixels wide, so it skips any drawable set
        // before the processed picture arrives.
        Wait.until("the picture", new Callable<Boolean>() {
            public Boolean call() {
                return picture.getDrawable() instanceof BitmapDrawable
                        && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 80;
            }
        });
        Bitmap bitmap = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        // On an 80-pixel picture, (0, 0) lies in a cut-away corner and must be transparent, while
        // (40, 40) is the centre and keeps the image's colour.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0));
        assertEquals(Color.rgb(0x11, 0x7A, 0x65), bitmap.getPixel(40, 40));
    }

    @Test
    public void newsListsTheItemsAndOpensOneInFull() throws Exception {
        News_Events screen = Robolectric.buildActivity(News_Events.class).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.listnews);
        Wait.until("the news", new Callable<Boolean>() {
            public Boolean call() {
                // The list already has an adapter before the answer arrives (the last test reads a
                // count of 0 from it), so the poll waits for both items.
                return list.getAdapter().getCount() == 2;
            }
        });
        // Position 1 is the second item; the click below must carry its id "2" to the detail
        // screen.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Seminar on coloured stones", text(row, R.id.heading));
        assertEquals("19 Dec 2026", text(row, R.id.dateevents));
        assertTrue(text(row, R.id.description).startsWith("Experts talk"));

        // The row's own click listener starts the detail screen; the list's item-click path is not
        // used here.
        row.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(full_Event.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("id"));
        // The detail screen is built from the same intent, so it reads the id and shows that item.
        // Its fields are searched from the window's decor view.
        full_Event full = Robolectric.buildActivity(full_Event.class, opened).setup().get();
        View shown = full.getWindow().getDecorView();
        assertEquals("Seminar on coloured stones", text(shown, R.id.heading));
        assertEquals("19 Dec 2026", text(shown, R.id.dateevents));
        assertTrue(text(shown, R.id.description).startsWith("Experts talk"));
    }

    @Test
    public void galleryShowsATilePerPictureAndOpensThePagerOnIt() throws Exception {
        Gallery_img screen = Robolectric.buildActivity(Gallery_img.class).setup().get();
        final GridView grid = (GridView) screen.findViewById(R.id.gridview);
        Wait.until("the gallery", new Callable<Boolean>() {
            public Boolean call() {
                return grid.getAdapter() != null;
            }
        });
        assertEquals(3, grid.getAdapter().getCount());

        // Position 2 is the third tile. The intent carries the whole list, and the pager must open
        // on that index.
        grid.performItemClick(null, 2, 2);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        // The extra's key must match the one ImageViewPager reads, or the pager gets no pictures.
        ArrayList<GalleyItem> pictures = opened.getParcelableArrayListExtra("swoipegallerygroup");
        assertEquals(3, pictures.size());
        assertEquals("https://expo-portal.example/images/gallery3.png", pictures.get(2).getImagename());
        ImageViewPager viewer = Robolectric.buildActivity(ImageViewPager.class, opened).setup().get();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void answersThatAreNotTheExpectedJsonLeaveTheScreensWhole() throws Exception {
        // The controller is built without setup, so URL_FEED can be changed before onCreate starts
        // the request.
        ActivityController<News_Events> news = Robolectric.buildActivity(News_Events.class);
        news.get().URL_FEED = "https://jewelshow.example/webservices/appserviceinfo.aspx";
        news.setup();
        // The progress dialog closing marks the answer as handled. An answer that is not the news
        // JSON must leave the list empty, not crash it.
        Wait.until("the answer", () -> !news.get().pDialog.isShowing());
        assertEquals(0, ((ListView) news.get().findViewById(R.id.listnews)).getAdapter().getCount());
        news.get().URL_FEED = "https://jewelshow.example/webservices/nothing.aspx";
        // Event_data runs the request again against another address, and the test waits for that
        // failure to close the dialog too.
        news.get().Event_data();
        Wait.until("the failure", () -> !news.get().pDialog.isShowing());

        // The fault text for an unknown SOAP method serves as one of the unexpected answers.
        String fault = new WebserviceCall().callSoapMethod("NoSuchMethod");
        assertTrue(fault, fault.contains("Unknown method NoSuchMethod"));
        Gallery_img gallery = Robolectric.buildActivity(Gallery_img.class).setup().get();
        // The inner task is created on the gallery instance, and its callbacks are called on the
        // test thread in the framework's order, with no network involved.
        Gallery_img.GetData answer = gallery.new GetData();
        answer.onPreExecute();
        answer.onPostExecute(fault);
        answer.onPostExecute("<!DOCTYPE html><html></html>");
        // Only the toast from the HTML answer is asserted; the fault string only has to pass
        // without throwing.
        assertEquals("Internal Error!", ShadowToast.getTextOfLatestToast());
        Convenor_Message convenor = (Convenor_Message) Robolectric.buildActivity(Show_Info.class).setup().get()
                .getSupportFragmentManager().getFragments().get(1);
        Convenor_Message.GetData message = convenor.new GetData();
        message.onPreExecute();
        // A ChairmanMessage that is not an array must still close the progress dialog.
        message.onPostExecute("{\"ChairmanMessage\": 1}");
        assertFalse(message.pDialog.isShowing());
        // A well-formed one-item array fills the name field, even though its description and image
        // name are empty.
        message.onPostExecute("{\"ChairmanMessage\": [{\"Name\": \"Asha\", \"Designation\": \"Guest\", "
                + "\"description\": \"\", \"imagename\": \"\"}]}");
        assertEquals("Asha", text(convenor.getView(), R.id.namef));

        // An answer that comes after the screen has gone leaves the fragment alone.
        ActivityController<Show_Info> left = Robolectric.buildActivity(Show_Info.class).setup();
        Founder_Convenor founder = (Founder_Convenor) left.get().getSupportFragmentManager().getFragments().get(2);
        Founder_Convenor.GetData late = founder.new GetData();
        late.onPreExecute();
        Organizers.GetData lateGrid = ((Organizers) left.get().getSupportFragmentManager().getFragments().get(3)).new GetData();
        lateGrid.onPreExecute();
        // The screen is destroyed before the answers are delivered, so the test passes only if
        // both onPostExecute calls tolerate a detached fragment.
        left.pause().stop().destroy();
        late.onPostExecute("<!DOCTYPE html><html></html>");
        lateGrid.onPostExecute("<!DOCTYPE html><html></html>");
    }
}
