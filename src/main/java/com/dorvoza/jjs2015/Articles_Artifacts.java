/*
 * Shows a searchable list of exhibitors for the article category, filled from a local table when
 * it has rows and from a web feed otherwise. onCreateView opens a DBHelper, reads its article rows
 * into exhiitem and wraps them in an adapter; when the table is empty it calls Exhibitor_list
 * instead. That method's response listener both inserts each fetched object into the table and
 * builds a new adapter over the same list. Search text is passed, lowercased, to whichever adapter
 * listadapter holds, and the helper stays open from onCreateView until onDestroyView.
 */
package com.dorvoza.jjs2015;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.dorvoza.jjs2015.adapter.Articles_Artifacts_Adapter;
import com.dorvoza.jjs2015.model.DBHelper;
import com.dorvoza.jjs2015.model.ExhiItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Articles_Artifacts extends Fragment implements SearchView.OnQueryTextListener {

    /**
     * Queried by Exhibitor_list; the search value in its query string picks the article category,
     * and the reply is read as a JSON array of objects.
     */
    String URL_FEED = "https://exhibitions.example/jjswebservices/appexhibitordirectorywebservice.aspx?search=article";
    private List<ExhiItem> exhiitem;
    /**
     * Replaced whenever the items change; onQueryTextChange filters whichever adapter this field
     * holds at that moment.
     */
    private Articles_Artifacts_Adapter listadapter;
    ListView listv;
    EditText inputSearch;
    SearchView search_view;
    ArrayList<ExhiItem> countrylist;
    ProgressDialog pDialog;
    /**
     * Used in onCreateView for the cursor and later by the response listener for inserts.
     */
    DBHelper dbhelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.cat_cemstone, container, false);
        listv = (ListView) v.findViewById(R.id.list_costume);
        exhiitem = new ArrayList<ExhiItem>();
        // Pans the window rather than resizing it when the keyboard opens, keeping the focused
        // search field in view.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        search_view = (SearchView) v.findViewById(R.id.search_view);
        // Resolves by name the platform id of the SearchView's inner text field, so its font size
        // can be set.
        int searchSrcTextId = search_view.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        AutoCompleteTextView search_text = (AutoCompleteTextView) search_view.findViewById(searchSrcTextId);
        // getDimensionPixelSize has already converted the dimension to pixels, so the size is
        // applied as raw pixels to avoid scaling it twice.
        search_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(R.dimen.text_small));
        // Created before any data arrives so that typing in the search box has an adapter to
        // filter while the feed loads; it is not attached to the list here.
        listadapter = new Articles_Artifacts_Adapter(getActivity(), exhiitem);
        search_view.setOnQueryTextListener(this);
        dbhelper = new DBHelper(getActivity());
        dbhelper.open();
        // An empty table is the only case that triggers the network request; rows already present
        // are shown as stored, with no refresh.
        Cursor cur = dbhelper.getDetail_Articels();
        if (cur.getCount() == 0) {
            Log.e("if", "cur" + cur.getCount());
            cur.close();
            Exhibitor_list();
        } else {
            if (cur != null) {
                cur.moveToFirst();
                // Columns are read by position 0 to 20, so their order must match what
                // getDetail_Articels returns; index 3 is taken as the web address and index 4 as
                // the mobile number.
                for (int i = 0; i < cur.getCount(); i++) {
                    ExhiItem item = new ExhiItem();
                    item.setName(cur.getString(0));
                    item.setAddres(cur.getString(1));
                    item.setPhone(cur.getString(2));
                    item.setWeb(cur.getString(3));
                    item.setMobile(cur.getString(4));
                    item.setCity(cur.getString(5));
                    item.setCetegery(cur.getString(6));
                    item.setPerson(cur.getString(7));
                    item.setDesignsn(cur.getString(8));
                    item.setPinCode(cur.getString(9));
                    item.setFax(cur.getString(10));
                    item.setEmail(cur.getString(11));
                    item.setWillbe(cur.getString(12));
                    item.setBooth(cur.getString(13));
                    item.setImage1(cur.getString(14));
                    item.setImage2(cur.getString(15));
                    item.setImage3(cur.getString(16));
                    item.setImage4(cur.getString(17));
                    item.setImage5(cur.getString(18));
                    item.setCat_id(cur.getString(19));
                    item.setExhi_Id(cur.getString(20));
                    exhiitem.add(item);
                    // The adapter is rebuilt and attached on each row, so after the last row the
                    // list shows all of them; with three rows, three adapters are made and the
                    // third is kept.
                    listadapter = new Articles_Artifacts_Adapter(getActivity(), exhiitem);
                    listv.setAdapter(listadapter);
                    cur.moveToNext();
                }
                cur.close();
            }
        }
        return v;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit to the SearchView's default handling; filtering already
        // follows each change of text.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Lowercasing means "Gold" and "gold" give the same filter input; how that text is matched
        // is up to the adapter's filter.
        listadapter.getFilter().filter(s.toLowerCase());
        return false;
    }


    /**
     * Sends the feed request and returns at once; the listeners later fill exhiitem, store each
     * object through dbhelper and attach a new adapter.
     */
    protected void Exhibitor_list() {
        JsonArrayRequest req = new JsonArrayRequest(URL_FEED,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.e("response", response.toString());
                        try {
                            // optString gives "" for a missing key, so one incomplete object
                            // neither ends the loop nor skips the adapter update below.
                            for (int i = 0; i < response.length(); i++) {
                                // An element that is not an object makes getJSONObject throw,
                                // which jumps to the catch: rows stored before it stay in the
                                // table and the list is not refreshed.
                                JSONObject obj = response.getJSONObject(i);
                                ExhiItem item = new ExhiItem();
                                item.setName(obj.optString("companyname"));
                                item.setAddres(obj.optString("commAddress"));
                                item.setPhone(obj.optString("telephone"));
                                item.setMobile(obj.optString("mobile"));
                                item.setWeb(obj.optString("website"));
                                item.setCity(obj.optString("city"));
                                item.setCetegery(obj.optString("cetegory"));
                                item.setPerson(obj.optString("contactperson"));
                                item.setDesignsn(obj.optString("designation"));
                                item.setPinCode(obj.optString("pincode"));
                                item.setFax(obj.optString("faxnumber"));
                                item.setEmail(obj.optString("email"));
                                item.setWillbe(obj.optString("willbeexhibiting"));
                                item.setBooth(obj.optString("boothnumber"));
                                item.setImage1(obj.optString("pic1"));
                                item.setImage2(obj.optString("pic2"));
                                item.setImage3(obj.optString("pic3"));
                                item.setImage4(obj.optString("pic4"));
                                item.setImage5(obj.optString("pic5"));
                                item.setCat_id(obj.optString("categoryid"));
                                item.setExhi_Id(obj.optString("exhid"));

                                exhiitem.add(item);

                                String _companyname = obj.optString("companyname");
                                String _boothnumber = obj.optString("boothnumber");
                                String _city = obj.optString("city");
                                String _cetegory = obj.optString("cetegory");
                                String _contactperson = obj.optString("contactperson");
                                String _designation = obj.optString("designation");
                                String _commAddress = obj.optString("commAddress");
                                String _pincode = obj.optString("pincode");
                                String _telephone = obj.optString("telephone");
                                String _faxnumber = obj.optString("faxnumber");
                                String _mobile = obj.optString("mobile");
                                String _email = obj.optString("email");
                                String _website = obj.optString("website");
                                String _willbeexhibiting = obj.optString("willbeexhibiting");
                                String _pic1 = obj.optString("pic1");
                                String _pic2 = obj.optString("pic2");
                                String _pic3 = obj.optString("pic3");
                                String _pic4 = obj.optString("pic4");
                                String _pic5 = obj.optString("pic5");
                                String _cat_id = obj.optString("categoryid");
                                String _exh_id = obj.optString("exhid");


                                // Each object is written as one row; an empty array makes no
                                // insert calls and leaves an empty list on screen.
                                dbhelper.AddList_Articels(_companyname, _commAddress, _telephone, _mobile, _website, _city, _cetegory, _contactperson, _designation, _pincode, _faxnumber, _email, _willbeexhibiting, _boothnumber, _pic1, _pic2, _pic3, _pic4, _pic5, _cat_id, _exh_id);

                            }
                            // Gone from its screen: the rows are stored, nothing is shown.
                            if (getActivity() == null) {
                                return;
                            }
                            listadapter = new Articles_Artifacts_Adapter(getActivity(), exhiitem);
                            listv.setAdapter(listadapter);
                        } catch (JSONException e) {
                            // A malformed reply is only logged; no message is shown and the list
                            // keeps whatever adapter it had.
                            e.printStackTrace();


                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A fragment that has left its screen has nowhere to show this.
                if (getActivity() == null) {
                    return;
                }
                // Every failure the error listener receives shows this same message, and nothing
                // is written to the table on this path.
                Toast.makeText(getActivity(), "Internal error occured", Toast.LENGTH_LONG).show();
            }
        }) {


            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                // An empty map adds no form fields; the category travels in the URL's query string
                // instead.
                return params;
            }

        };
        // Queued through the shared Controller; onCreateView returns before the reply, so the view
        // first appears with no items.
        Controller.getInstance().addToRequestQueue(req);
    }


    /** The helper opened in onCreateView is closed with the view. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dbhelper.close();
    }
}
