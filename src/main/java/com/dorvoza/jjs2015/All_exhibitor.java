/*
 * Shows the full exhibitor directory in a searchable list. The list is filled from a local
 * database cache through DBHelper when the cache has rows, and otherwise from a JSON array fetched
 * with Volley. onCreateView builds the view, opens the helper, and either reads the cursor into
 * the list or calls Exhibitor_list. The handler for that request writes each entry to the cache
 * and rebuilds the adapter. Search text is lowercased and handed to the adapter's filter. A pull
 * at the top of the list empties the cache and fetches again, and the helper opened with the view
 * is closed in onDestroyView.
 */
package com.dorvoza.jjs2015;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.dorvoza.jjs2015.adapter.Exhibitor_adapter;
import com.dorvoza.jjs2015.model.DBHelper;
import com.dorvoza.jjs2015.model.ExhiItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own search and refresh listener: onCreateView registers it with the
 * SearchView, and initUI registers it with the SwipeRefreshLayout.
 */
public class All_exhibitor extends Fragment implements SearchView.OnQueryTextListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set in the constructor to the directory endpoint with no search parameter, so the fetch
     * returns every exhibitor.
     */
    String URL_FEED;
    ListView listv;
    /**
     * One list is shared by the cache load and the network fetch; every adapter in this class is
     * built over it.
     */
    private List<ExhiItem> exhiitem;
    /**
     * Stays null while an empty cache waits for the first response, which is why onQueryTextChange
     * checks it before filtering.
     */
    private Exhibitor_adapter listadapter;
    ProgressDialog pDialog;
    Typeface custom_font;
    ArrayList<ExhiItem> countrylist;
    DBHelper dbhelper ;
    SearchView search_view;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Multiplied by 1000 in onRefresh, giving a 5000 ms delay before the spinner is stopped.
     */
    private static int REFRESH_TIME_IN_SECONDS = 5;
    public All_exhibitor() {
        URL_FEED = "https://show.example/jjswebservices/appexhibitordirectorywebservice.aspx";
    }
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View exhisetup = inflater.inflate(R.layout.exhibitor_list, container, false);
        custom_font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Muli-Regular.otf");
        listv = (ListView) exhisetup.findViewById(R.id.list_exhi);
        swipeRefreshLayout = (SwipeRefreshLayout) exhisetup.findViewById(R.id.lySwipeRefresh);
        // ADJUST_PAN shifts the window when the keyboard opens for the search field, instead of
        // resizing the list layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Must come after swipeRefreshLayout is looked up, because initUI registers the listener
        // on it.
        initUI();
        exhiitem   = new ArrayList<ExhiItem>();
        countrylist = new ArrayList<ExhiItem>();

        search_view = (SearchView) exhisetup.findViewById(R.id.search_view);
        // The SearchView's inner text field is found by its platform id name so its text size can
        // be set in pixels from R.dimen.text_small.
        AutoCompleteTextView theTextArea = (AutoCompleteTextView)search_view.findViewById(search_view.getContext().getResources().getIdentifier("android:id/search_src_text", null, null));
        theTextArea.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_small));
        search_view.setOnQueryTextListener(this);
        listv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Pull-to-refresh is only allowed while the list is scrolled to the very top
                int topRowVerticalPosition =
                        (listv == null || listv.getChildCount() == 0) ?
                                0 : listv.getChildAt(0).getTop();
                // Pull-to-refresh is enabled only when row 0 is first and its top edge is not
                // above the list. For example, firstVisibleItem 0 with top 0 enables it, while top
                // -12 (row 0 partly scrolled off) disables it. An empty list counts as top 0, so
                // it is enabled.
                swipeRefreshLayout.setEnabled((firstVisibleItem == 0 && topRowVerticalPosition >= 0));
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        });
        dbhelper = new DBHelper(getActivity());
        // The helper must be opened before getDetail here, and it stays open for the response
        // handler and onRefresh until onDestroyView closes it.
        dbhelper.open();
        Cursor cur = dbhelper.getDetail();
        // With no cached rows, the cursor is closed unread and the directory is fetched; the list
        // then stays empty until the response arrives.
        if (cur.getCount() == 0) {
            Log.e("if","cur"+cur.getCount());
            cur.close();
            Exhibitor_list();
        }else{
            Log.e("cursorval","cur"+cur);
            if(cur !=null){
                ExhiItem itemvalue;
                cur.moveToFirst();
                // Each pass copies one row into an ExhiItem by column position 0 to 20, then
                // advances the cursor, so the row count bounds the loop rather than moveToNext's
                // result.
                for(int i=0;i<cur.getCount();i++) {
                    itemvalue = new ExhiItem();
                    itemvalue.setName(cur.getString(0));
                    itemvalue.setAddres(cur.getString(1));
                    itemvalue.setPhone(cur.getString(2));
                    itemvalue.setWeb(cur.getString(3));
                    itemvalue.setMobile(cur.getString(4));
                    itemvalue.setCity(cur.getString(5));
                    itemvalue.setCetegery(cur.getString(6));
                    itemvalue.setPerson(cur.getString(7));
                    itemvalue.setDesignsn(cur.getString(8));
                    itemvalue.setPinCode(cur.getString(9));
                    itemvalue.setFax(cur.getString(10));
                    itemvalue.setEmail(cur.getString(11));
                    itemvalue.setWillbe(cur.getString(12));
                    itemvalue.setBooth(cur.getString(13));
                    itemvalue.setImage1(cur.getString(14));
                    itemvalue.setImage2(cur.getString(15));
                    itemvalue.setImage3(cur.getString(16));
                    itemvalue.setImage4(cur.getString(17));
                    itemvalue.setImage5(cur.getString(18));
                    itemvalue.setCat_id(cur.getString(19));
                    itemvalue.setExhi_Id(cur.getString(20));
                    exhiitem.add(itemvalue);
                    // The adapter is rebuilt on every pass, so after the last row it wraps the
                    // complete list.
                    listadapter = new Exhibitor_adapter(getActivity(), exhiitem);
                    listv.setAdapter(listadapter);
                    cur.moveToNext();
                }
                cur.close();
            }


        }


        return exhisetup;


    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves a submit to the SearchView's default handling; filtering has
        // already happened keystroke by keystroke in onQueryTextChange.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        if (listadapter != null) {
            // The query is lowercased before filtering, so typing "Gold" passes "gold" to the
            // adapter's filter.
            listadapter.getFilter().filter(newText.toLowerCase());
        }

        return false;
    }

    /**
     * Fetches the full directory, adds each entry to the list and to the cache, then rebuilds the
     * adapter. The fetched rows replace the ones already in the list.
     */
    protected void Exhibitor_list() {

        // The dialog cannot be cancelled by the user; only the callbacks below dismiss it.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Please Wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        JsonArrayRequest jsonobjectdata = new JsonArrayRequest(URL_FEED,
                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {
                        Log.e("responseal", response.toString());
                        try {
                            // Clearing first means a refresh shows only the new response, not the
                            // new rows appended after the old ones.
                            exhiitem.clear();
                            for(int i=0; i<response.length();i++){
                                JSONObject exhibitor = response.getJSONObject(i);
                                ExhiItem item = new ExhiItem();

                                // optString gives "" for a missing key, so one incomplete entry
                                // neither ends the loop nor leaves the cache part-filled.
                                item.setExhi_Id(exhibitor.optString("exhid"));
                                Log.e("id","id "+exhibitor.optString("exhid"));
                                // replaceAll turns each literal "u0026" into "&", so "Smith u0026
                                // Sons" becomes "Smith & Sons". The five picture fields and the
                                // ids below are stored as received.
                                item.setName(exhibitor.optString("companyname").replaceAll("u0026","&"));
                                item.setAddres(exhibitor.optString("commAddress").replaceAll("u0026","&"));;
                                item.setPhone(exhibitor.optString("telephone").replaceAll("u0026","&"));
                                item.setMobile(exhibitor.optString("mobile").replaceAll("u0026","&"));
                                item.setWeb(exhibitor.optString("website").replaceAll("u0026", "&"));
                                item.setCity(exhibitor.optString("city").replaceAll("u0026", "&"));
                                item.setCetegery(exhibitor.optString("cetegory").replaceAll("u0026","&"));
                                item.setPerson(exhibitor.optString("contactperson").replaceAll("u0026","&"));
                                item.setDesignsn(exhibitor.optString("designation").replaceAll("u0026","&"));
                                item.setPinCode(exhibitor.optString("pincode").replaceAll("u0026","&"));
                                item.setFax(exhibitor.optString("faxnumber").replaceAll("u0026", "&"));
                                item.setEmail(exhibitor.optString("email").replaceAll("u0026","&"));
                                item.setWillbe(exhibitor.optString("willbeexhibiting").replaceAll("u0026", "&"));
                                item.setBooth(exhibitor.optString("boothnumber").replaceAll("u0026","&"));

                                item.setImage1(exhibitor.optString("pic1"));
                                item.setImage2(exhibitor.optString("pic2"));
                                item.setImage3(exhibitor.optString("pic3"));
                                item.setImage4(exhibitor.optString("pic4"));
                                item.setImage5(exhibitor.optString("pic5"));
                                item.setCat_id(exhibitor.optString("categoryid"));

                                Log.e("VALUE", "itemvalue" + item.toString());

                                // The same keys are read again into locals so they can be passed
                                // to AddList in its own argument order.
                                String name, booth, city, cate, person, designsn, addres, pin, phone, fax, mob, email, web, willbe,image1,image2,image3,image4,image5,item_id,exhi_id;

                                name = exhibitor.optString("companyname").replaceAll("u0026", "&");
                                booth = exhibitor.optString("boothnumber").replaceAll("u0026", "&");
                                city = exhibitor.optString("city").replaceAll("u0026", "&");
                                cate = exhibitor.optString("cetegory").replaceAll("u0026", "&");
                                person = exhibitor.optString("contactperson").replaceAll("u0026", "&");
                                designsn = exhibitor.optString("designation").replaceAll("u0026", "&");
                                addres = exhibitor.optString("commAddress").replaceAll("u0026", "&");
                                pin = exhibitor.optString("pincode").replaceAll("u0026", "&");
                                phone = exhibitor.optString("telephone").replaceAll("u0026", "&");
                                fax = exhibitor.optString("faxnumber").replaceAll("u0026", "&");
                                mob = exhibitor.optString("mobile").replaceAll("u0026", "&");
                                email = exhibitor.optString("email").replaceAll("u0026", "&");
                                web = exhibitor.optString("website").replaceAll("u0026", "&");
                                willbe = exhibitor.optString("willbeexhibiting").replaceAll("u0026", "&");
                                image1 = exhibitor.optString("pic1");
                                image2 = exhibitor.optString("pic2");
                                image3 = exhibitor.optString("pic3");
                                image4 = exhibitor.optString("pic4");
                                image5 = exhibitor.optString("pic5");
                                item_id=exhibitor.optString("categoryid");
                                exhi_id =exhibitor.optString("exhid");

                                // The row is written to the cache during the response loop, so an
                                // entry reaches the database even if the view is gone by the time
                                // the loop ends.
                                dbhelper.AddList(name,addres,phone,mob,web,city,cate,person,designsn,pin,fax,email,willbe,booth,image1,image2,image3,image4,image5,item_id,exhi_id);
                                exhiitem.add(item);

                            }
                            // Gone from its screen: the rows are stored, nothing is shown.
                            if (getActivity() == null) {
                                return;
                            }
                            // A new adapter over the refilled list replaces any adapter built from
                            // the cache, and search filters it from then on.
                            listadapter = new Exhibitor_adapter(getActivity(), exhiitem);
                            listv.setAdapter(listadapter);
                            pDialog.dismiss();
                        } catch (JSONException e) {
                            // A malformed entry stops the loop. Rows cached before it stay stored,
                            // the adapter is not rebuilt, and the dialog is dismissed.
                            e.printStackTrace();
                            android.util.Log.e("error", e.toString());
                            pDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A fragment that has left its screen has nowhere to show this.
                if (getActivity() == null) {
                    return;
                }
                // The dialog is dismissed before the toast, so the blocking spinner does not
                // outlive the failed request.
                pDialog.dismiss();
                android.util.Log.e("error", error.toString());
                Toast.makeText(getActivity(), "Internal error occured", Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                // Returns an empty map, so the request carries no extra parameters.
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };

        // Adding request to request queue
        Controller.getInstance().addToRequestQueue(jsonobjectdata);

    }

    private void initUI() {
        swipeRefreshLayout.setOnRefreshListener(this);
        // The refresh spinner cycles through these four platform colours.
        swipeRefreshLayout.setColorScheme(android.R.color.holo_blue_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_green_dark,
                android.R.color.holo_red_dark);
    }

    @Override
    public void onRefresh() {
        // The spinner is turned on explicitly, so refreshes started from code show it as well as
        // those started by a pull.
        swipeRefreshLayout.setRefreshing(true);
        // Drop the cached table and reload it from the server
        dbhelper.dropTable();
        Log.e("delete","table");
        Exhibitor_list();

        // The spinner is stopped by this timer and not by the response. A fetch faster than 5000
        // ms leaves it spinning until the timer fires; a slower one keeps loading after it stops.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                stopSwipeRefresh();
            }
        }, REFRESH_TIME_IN_SECONDS * 1000);
    }

    /**
     * Called only from the delayed runnable in onRefresh.
     */
    private void stopSwipeRefresh(){
        swipeRefreshLayout.setRefreshing(false);
    }

    /** The helper opened in onCreateView is closed with the view. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dbhelper.close();
    }

}
