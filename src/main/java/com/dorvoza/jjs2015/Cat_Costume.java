/*
 * Lists costume-category exhibitors in a searchable view, reading them from a local table when it
 * has rows and otherwise fetching them from a web feed and storing them. onCreateView opens a
 * DBHelper and either copies the cursor into exhiitem or calls Exhibitor_list. The response
 * listener turns each JSON object into both an item and a table row, replacing the text u0026 with
 * an ampersand in the text fields but not in picture names or ids. Query text from the SearchView
 * is lowercased and handed to the current adapter's filter, and onDestroyView closes the helper.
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
import com.dorvoza.jjs2015.adapter.Cat_costume_Adapter;
import com.dorvoza.jjs2015.model.DBHelper;
import com.dorvoza.jjs2015.model.ExhiItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cat_Costume extends Fragment implements SearchView.OnQueryTextListener {

    /**
     * The costume search value in the query string picks the category; a reply that does not parse
     * as a JSON array reaches the error listener instead of onResponse.
     */
    String URL_FEED = "https://exhibitions.example/jjswebservices/appexhibitordirectorywebservice.aspx?search=costume";
    /**
     * Shared by the cursor path and the response listener; every adapter below is built over this
     * same list.
     */
    private List<ExhiItem> exhiitem;
    /**
     * Each rebuild below replaces it, and onQueryTextChange always filters the latest one.
     */
    private Cat_costume_Adapter listadapter;
    ListView listv;
    EditText inputSearch;
    SearchView search_view;
    ArrayList<ExhiItem> countrylist;
    ProgressDialog pDialog;
    DBHelper dbhelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.cat_cemstone, container, false);
        listv = (ListView) v.findViewById(R.id.list_costume);
        exhiitem = new ArrayList<ExhiItem>();
        // Keeps the focused search field visible by shifting the window up when the keyboard
        // appears, instead of shrinking the layout.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        search_view = (SearchView) v.findViewById(R.id.search_view);
        int searchSrcTextId = search_view.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        // Found through a platform id resolved by name at runtime, since the app holds no direct
        // reference to the SearchView's inner text view.
        AutoCompleteTextView search_text = (AutoCompleteTextView) search_view.findViewById(searchSrcTextId);
        // Set in px because getDimensionPixelSize has already scaled the dimension for the screen
        // density.
        search_text.setTextSize(TypedValue.COMPLEX_UNIT_PX,this.getResources().getDimensionPixelSize(R.dimen.text_small));
        // Gives search input something to filter before any rows are loaded; the list gets no
        // adapter until data arrives.
        listadapter = new Cat_costume_Adapter(getActivity(), exhiitem);
        search_view.setOnQueryTextListener(this);
        dbhelper = new DBHelper(getActivity());
        dbhelper.open();
        Cursor cur = dbhelper.getDetailcostume();
        // Zero rows is the only case that reaches the network; a non-empty table is shown as
        // stored without a refresh.
        if (cur.getCount() == 0) {
            Log.e("if", "cur" + cur.getCount());
            cur.close();
            Exhibitor_list();
        } else {
            if (cur != null) {
                cur.moveToFirst();
                // Columns are read by index, so getDetailcostume must return them in this order: 0
                // name, 1 address, 2 phone, 3 web, 4 mobile, up to 20 for the exhibitor id.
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
                    // Rebuilding inside the loop means a two-row cursor creates two adapters; the
                    // list keeps the last, which covers both items.
                    listadapter = new Cat_costume_Adapter(getActivity(), exhiitem);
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
        // Returning false hands a submitted query back to the SearchView; results already follow
        // every keystroke through onQueryTextChange.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Lowercasing means "Silk" and "silk" produce the same filter call; the adapter's filter
        // decides how that text is matched.
        listadapter.getFilter().filter(s.toLowerCase());
        return false;
    }


    /**
     * Sends one GET for the costume feed and returns at once; the listeners below run when the
     * reply or error comes back.
     */
    protected void Exhibitor_list() {
        JsonArrayRequest req = new JsonArrayRequest(URL_FEED,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.e("response", response.toString());
                        try {
                            // A missing key reads as "" through optString, so the loop and the
                            // adapter update run for every object.
                            for (int i = 0; i < response.length(); i++) {
                                // If an element is not an object, getJSONObject throws and the
                                // catch ends the loop, so earlier rows stay stored and the
                                // on-screen list is not refreshed.
                                JSONObject obj = response.getJSONObject(i);
                                ExhiItem item = new ExhiItem();
                                // replaceAll takes a pattern, but "u0026" has no special
                                // characters, so each occurrence is replaced literally: "Rosa
                                // u0026 Co" becomes "Rosa & Co".
                                item.setName(obj.optString("companyname").replaceAll("u0026","&"));
                                item.setAddres(obj.optString("commAddress").replaceAll("u0026","&"));
                                item.setPhone(obj.optString("telephone").replaceAll("u0026","&"));
                                item.setMobile(obj.optString("mobile").replaceAll("u0026","&"));
                                item.setWeb(obj.optString("website").replaceAll("u0026","&"));
                                item.setCity(obj.optString("city").replaceAll("u0026","&"));
                                item.setCetegery(obj.optString("cetegory").replaceAll("u0026","&"));
                                item.setPerson(obj.optString("contactperson").replaceAll("u0026","&"));
                                item.setDesignsn(obj.optString("designation").replaceAll("u0026","&"));
                                item.setPinCode(obj.optString("pincode").replaceAll("u0026","&"));
                                item.setFax(obj.optString("faxnumber").replaceAll("u0026","&"));
                                item.setEmail(obj.optString("email").replaceAll("u0026","&"));
                                item.setWillbe(obj.optString("willbeexhibiting").replaceAll("u0026","&"));
                                item.setBooth(obj.optString("boothnumber").replaceAll("u0026","&"));
                                item.setImage1(obj.optString("pic1"));
                                item.setImage2(obj.optString("pic2"));
                                item.setImage3(obj.optString("pic3"));
                                item.setImage4(obj.optString("pic4"));
                                item.setImage5(obj.optString("pic5"));
                                item.setCat_id(obj.optString("categoryid"));
                                item.setExhi_Id(obj.optString("exhid"));

                                exhiitem.add(item);

                                // Repeats the reads and the same cleaning for the insert; a change
                                // to a key's cleaning above must be made here too, or stored rows
                                // will differ from the list shown on the first load.
                                String _companyname = obj.optString("companyname").replaceAll("u0026","&");
                                String _boothnumber = obj.optString("boothnumber").replaceAll("u0026","&");
                                String _city = obj.optString("city").replaceAll("u0026","&");
                                String _cetegory = obj.optString("cetegory").replaceAll("u0026","&");
                                String _contactperson = obj.optString("contactperson").replaceAll("u0026","&");
                                String _designation = obj.optString("designation").replaceAll("u0026","&");
                                String _commAddress = obj.optString("commAddress").replaceAll("u0026","&");
                                String _pincode = obj.optString("pincode").replaceAll("u0026","&");
                                String _telephone = obj.optString("telephone").replaceAll("u0026","&");
                                String _faxnumber = obj.optString("faxnumber").replaceAll("u0026","&");
                                String _mobile = obj.optString("mobile").replaceAll("u0026","&");
                                String _email = obj.optString("email").replaceAll("u0026","&");
                                String _website = obj.optString("website").replaceAll("u0026","&");
                                String _willbeexhibiting = obj.optString("willbeexhibiting").replaceAll("u0026","&");
                                String _pic1 = obj.optString("pic1");
                                String _pic2 = obj.optString("pic2");
                                String _pic3 = obj.optString("pic3");
                                String _pic4 = obj.optString("pic4");
                                String _pic5 = obj.optString("pic5");
                                String _cat_id = obj.optString("categoryid");
                                String _exh_id = obj.optString("exhid");


                                // Inserted per object, so once the table has rows later views
                                // read it instead of fetching.
                                dbhelper.AddListcostume(_companyname, _commAddress, _telephone, _mobile, _website, _city, _cetegory, _contactperson, _designation, _pincode, _faxnumber, _email, _willbeexhibiting, _boothnumber, _pic1, _pic2, _pic3, _pic4, _pic5, _cat_id, _exh_id);

                            }
                            // Gone from its screen: the rows are stored, nothing is shown.
                            if (getActivity() == null) {
                                return;
                            }
                            listadapter = new Cat_costume_Adapter(getActivity(), exhiitem);
                            listv.setAdapter(listadapter);
                        } catch (JSONException e) {
                            // A parse failure is logged only, with no message to the user.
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
                // One message covers every failure the error listener receives; no rows are
                // written on this path.
                Toast.makeText(getActivity(), "Internal error occured", Toast.LENGTH_LONG).show();
            }
        }) {


            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                // Empty, so the request carries no parameters beyond those in the URL.
                return params;
            }

        };
        // The view is returned before this completes, so the list starts empty and fills when
        // onResponse attaches its adapter.
        Controller.getInstance().addToRequestQueue(req);
    }


    /** The helper opened in onCreateView is closed with the view. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dbhelper.close();
    }
}
