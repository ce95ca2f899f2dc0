/*
 * Shows the exhibitors returned for the allied search in a searchable list, cached through
 * DBHelper's getDetail_Allied and AddList_Allied. onCreateView opens the helper and reads the
 * cached rows into the list. Only when the cursor is empty does it queue a Volley request, whose
 * handler stores each entry and rebuilds the adapter. There is no refresh path, so once
 * getDetail_Allied returns rows this fragment does not fetch again. Search text is lowercased and
 * passed to the adapter's filter.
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
import com.dorvoza.jjs2015.adapter.Allied_and_Machinery_Adapter;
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
 * The fragment registers itself as the SearchView's query listener in onCreateView.
 */
public class Allied_and_Machinery extends Fragment implements SearchView.OnQueryTextListener {

    /**
     * Set in the constructor to the directory endpoint with search=allied, so only the allied
     * entries are requested.
     */
    String URL_FEED;
    ListView listv;

    /**
     * Filled either from the cursor or from the response; the adapters in this class are built
     * over it.
     */
    private List<ExhiItem> exhiitem;
    ArrayList<ExhiItem> countrylist;
    DBHelper dbhelper ;
    private Allied_and_Machinery_Adapter listadapter;
    ProgressDialog pDialog;
    SearchView search_view;
    EditText inputSearch;

    public Allied_and_Machinery() {
        URL_FEED = "https://show.example/jjswebservices/appexhibitordirectorywebservice.aspx?search=allied";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.cat_cemstone, container, false);
        listv = (ListView) root.findViewById(R.id.list_costume);

        exhiitem = new ArrayList<ExhiItem>();
        // ADJUST_PAN pans the window when the keyboard opens for the search field, instead of
        // resizing the list.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        search_view = (SearchView) root.findViewById(R.id.search_view);
        // The SearchView's inner text field is looked up by its platform id name so its text size
        // can be set in pixels.
        AutoCompleteTextView theTextArea = (AutoCompleteTextView) search_view.findViewById(search_view.getContext().getResources().getIdentifier("android:id/search_src_text", null, null));
        theTextArea.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_small));
        // The adapter exists before the query listener is registered, so onQueryTextChange can
        // filter without a null check. It is not attached to the list until rows are loaded.
        listadapter = new Allied_and_Machinery_Adapter(getActivity(),exhiitem);

        search_view.setOnQueryTextListener(this);
        dbhelper = new DBHelper(getActivity());
        dbhelper.open();
        // Opened on the line above and kept open until onDestroyView, since the response handler
        // also writes through this helper.
        Cursor cur = dbhelper.getDetail_Allied();

        // An empty cache triggers the fetch; the unread cursor is closed first, and the list stays
        // blank until the response.
        if (cur.getCount() == 0) {
            Log.e("if", "cur" + cur.getCount());
            cur.close();
            Exhibitor_list();

        } else {

            if (cur != null) {
                ExhiItem itemvalue;
                cur.moveToFirst();
                // Each pass copies one row by column position 0 to 20 and then advances, so the
                // loop runs exactly getCount times.
                for (int i = 0; i < cur.getCount(); i++) {
                    itemvalue =new ExhiItem();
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
                    // Rebuilt on every pass; after the last row the attached adapter holds the
                    // whole list.
                    listadapter =new Allied_and_Machinery_Adapter(getActivity(), exhiitem);
                    listv.setAdapter(listadapter);
                    cur.moveToNext();
                }
                cur.close();
            }


        }

        return root;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        // Returning false lets the SearchView handle a submit itself; filtering already follows
        // each keystroke.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // Lowercases before filtering, so "Tools" is filtered as "tools".
        listadapter.getFilter().filter(newText.toLowerCase());

        return false;
    }

    protected void Exhibitor_list() {

        // Unlike the full directory, no progress dialog is shown, so the list simply stays blank
        // while the request is pending.
        JsonArrayRequest jsonobjectdata = new JsonArrayRequest(URL_FEED,
                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {
                        Log.e("response", response.toString());
                        try {
                            // The list is not cleared first; it is only empty because this fetch
                            // runs solely from onCreateView when the cache has no rows.
                            for(int i=0; i<response.length();i++){
                                JSONObject exhibitor = response.getJSONObject(i);

                                ExhiItem item = new ExhiItem();

                                // replaceAll swaps each literal "u0026" for "&", so "Tools u0026
                                // Dies" becomes "Tools & Dies". Picture fields and ids are kept as
                                // received.
                                item.setName(exhibitor.optString("companyname").replaceAll("u0026","&"));
                                item.setAddres(exhibitor.optString("commAddress").replaceAll("u0026","&"));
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
                                item.setExhi_Id(exhibitor.optString("exhid"));
                                // The item joins the list before the cache values are read; a
                                // missing key reads as "", so the cache gets its row too.
                                exhiitem.add(item);



                                // The keys are read a second time into locals matching
                                // AddList_Allied's argument order.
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

                                // Each entry is stored as it is parsed, so the cache fills even if
                                // the fragment leaves its screen before the loop ends.
                                dbhelper.AddList_Allied(name,addres,phone,mob,web,city,cate,person,designsn,pin,fax,email,willbe,booth,image1,image2,image3,image4,image5,item_id,exhi_id);


                            }
                            // Gone from its screen: the rows are stored, nothing is shown.
                            if (getActivity() == null) {
                                return;
                            }
                            // A fresh adapter over the filled list is attached; it replaces the
                            // empty one created in onCreateView as the filter target.
                            listadapter = new Allied_and_Machinery_Adapter(getActivity(), exhiitem);
                            listv.setAdapter(listadapter);

                        } catch (JSONException e) {
                            // A malformed entry ends the loop: earlier entries stay cached and
                            // listed in memory, but no adapter is attached to the list.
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
                // Only a toast is shown on failure; nothing is retried until the next onCreateView
                // finds the cache still empty.
                Toast.makeText(getActivity(), "Internal error occured", Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                // Returns an empty map, so the request adds no parameters beyond the query already
                // in URL_FEED.
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };

        // Adding request to request queue
        Controller.getInstance().addToRequestQueue(jsonobjectdata);

    }


    /** The helper opened in onCreateView is closed with the view. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dbhelper.close();
    }
}
