/*
 * Lists jewellery exhibitors with a search box. They are read from a local table and requested
 * from the exhibitor web service only when that table has no rows. onCreateView opens DBHelper and
 * either turns cursor rows into ExhiItems or calls Exhibitor_list. That request's callback appends
 * to the same exhiitem list and inserts each exhibitor through AddListjewellery, so the next view
 * is served locally. Query text is passed to the adapter's filter, and the helper is closed in
 * onDestroyView.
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
import com.dorvoza.jjs2015.adapter.Cat_jewelry_Adapter;
import com.dorvoza.jjs2015.model.DBHelper;
import com.dorvoza.jjs2015.model.ExhiItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cat_jewellery extends Fragment implements SearchView.OnQueryTextListener {
	ListView listv;
	/**
	 * Differs from the gemstone feed only in its search=jewellery query.
	 */
	String URL_FEED="https://expo-portal.example/webservices/appexhibitordirectorywebservice.aspx?search=jewellery";
	ArrayList<ExhiItem> countrylist;
	/**
	 * Shared by each adapter created here; a new list is made per onCreateView and then only
	 * grows.
	 */
	private List<ExhiItem> exhiitem;
	EditText inputSearch;
	private Cat_jewelry_Adapter listadapter;
	ProgressDialog pDialog;
	SearchView search_view;
	DBHelper dbhelper;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.cat_jewellary, container, false);
		listv=(ListView) v.findViewById(R.id.list_jewelry);
		// Pans the window instead of resizing it when the keyboard opens; the mode is set on the
		// host activity's window, not only on this fragment.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		exhiitem = new ArrayList<ExhiItem>();
		countrylist = new ArrayList<ExhiItem>();
		search_view = (SearchView) v.findViewById(R.id.search_view);
		// Reaches the SearchView's internal text field by its framework id name,
		// android:id/search_src_text.
		AutoCompleteTextView searchTextView = (AutoCompleteTextView) search_view
				.findViewById(search_view.getContext().getResources()
						.getIdentifier("android:id/search_src_text", null, null));
		// getDimensionPixelSize already yields pixels, so the PX unit avoids a second density
		// scaling.
		searchTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
				.getDimensionPixelSize(R.dimen.text_small));
		// Created before any data, so a search typed during a pending fetch still finds an
		// adapter; the list view gets one only when rows load.
		listadapter = new Cat_jewelry_Adapter(getActivity(), exhiitem);
		search_view.setOnQueryTextListener(this);
		dbhelper=new DBHelper(getActivity());
		dbhelper.open();
		// Load from the local cache; fetch from the server when it is empty
		Cursor cur=dbhelper.getDetailjewellery();
		
		if(cur.getCount() == 0){
			Log.e("if", "cur" + cur.getCount());
			// The fetch path builds exhiitem from JSON, so the empty cursor is closed without
			// being read.
			cur.close();
			Exhibitor_list();
		}else{
			
			Log.e("cursorval", "cur" + cur);
			if (cur != null) {
				// Reading by position depends on getDetailjewellery returning columns in this
				// order: name at 0, booth at 13, the five images at 14 to 18, category id at 19
				// and exhibitor id at 20.
				cur.moveToFirst();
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
					// Each row replaces the adapter; after the last row the current one covers
					// every row, so row five leaves an adapter over five items.
					listadapter = new Cat_jewelry_Adapter(getActivity(), exhiitem);
					listv.setAdapter(listadapter);
					cur.moveToNext();
				}
				cur.close();
			}
		}
		return v;
	}
	@Override
	public boolean onQueryTextChange(String newText) {

		// Lowercases the text first, so "Gold" reaches the filter as "gold"; returning false
		// leaves default suggestion handling to the SearchView.
		listadapter.getFilter().filter(newText.toLowerCase());
		return false;
	}
	/**
	 * Requests this category's exhibitors as a JSON array and turns each object into an ExhiItem
	 * and a database row, so the cache is filled for later views.
	 */
	protected void Exhibitor_list() {
		JsonArrayRequest jsArrayRequest = new JsonArrayRequest(URL_FEED , new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				Log.e("response", response.toString());
				try {
					for (int i = 0; i < response.length(); i++) {
						// If an element is not a JSON object, getJSONObject throws and the catch
						// ends parsing; rows already inserted stay, but no adapter is attached.
						JSONObject json = response.getJSONObject(i);
						ExhiItem item = new ExhiItem();
						// replaceAll swaps every literal "u0026" for "&", turning "A u0026 B" into
						// "A & B"; picture and id values are not altered.
						item.setName(json.optString("companyname").replaceAll("u0026", "&"));
						item.setAddres(json.optString("commAddress").replaceAll("u0026", "&"));
						item.setPhone(json.optString("telephone").replaceAll("u0026", "&"));
						item.setMobile(json.optString("mobile").replaceAll("u0026", "&"));
						item.setWeb(json.optString("website").replaceAll("u0026", "&"));
						item.setCity(json.optString("city").replaceAll("u0026", "&"));
						item.setCetegery(json.optString("cetegory").replaceAll("u0026", "&"));
						item.setPerson(json.optString("contactperson").replaceAll("u0026", "&"));
						item.setDesignsn(json.optString("designation").replaceAll("u0026", "&"));
						item.setPinCode(json.optString("pincode").replaceAll("u0026", "&"));
						item.setFax(json.optString("faxnumber").replaceAll("u0026", "&"));
						item.setEmail(json.optString("email").replaceAll("u0026", "&"));
						item.setWillbe(json.optString("willbeexhibiting").replaceAll("u0026", "&"));
						item.setBooth(json.optString("boothnumber").replaceAll("u0026", "&"));
						item.setImage1(json.optString("pic1"));
						item.setImage2(json.optString("pic2"));
						item.setImage3(json.optString("pic3"));
						item.setImage4(json.optString("pic4"));
						item.setImage5(json.optString("pic5"));
						item.setCat_id(json.optString("categoryid"));
						item.setExhi_Id(json.optString("exhid"));
						// A missing key reads as "" through optString, so every object is stored
						// and the adapter below is set.
						exhiitem.add(item);

						// The values are re-read for the insert; AddListjewellery's parameter
						// order (name, address, phone, mobile, web, ...) is not the setter order,
						// so check its signature when adding a column.
						String name=json.optString("companyname").replaceAll("u0026", "&");
						String Boothno=json.optString("boothnumber").replaceAll("u0026", "&");	
						String city=json.optString("city").replaceAll("u0026", "&");	
						String category=json.optString("cetegory").replaceAll("u0026", "&");	
						String contact=json.optString("contactperson").replaceAll("u0026", "&");	
						String desig=json.optString("designation").replaceAll("u0026", "&");	
						String addre=json.optString("commAddress").replaceAll("u0026", "&");
						String pincode=json.optString("pincode").replaceAll("u0026", "&");	
						String phoneno=json.optString("telephone").replaceAll("u0026", "&");	
						String fax=json.optString("faxnumber").replaceAll("u0026", "&");	
						String mobile=json.optString("mobile").replaceAll("u0026", "&");	
						String email=json.optString("email").replaceAll("u0026", "&");	
						String web=json.optString("website").replaceAll("u0026", "&");	
						String willbe=json.optString("willbeexhibiting").replaceAll("u0026", "&");	
						String logo=json.optString("pic1");
						String logo1=json.optString("pic2");
						String logo2=json.optString("pic3");	
						String logo3=json.optString("pic4");	
						String logo4=json.optString("pic5");	
						String cat_id=json.optString("categoryid");
						String exhiid=json.optString("exhid");
						dbhelper.AddListjewellery(name,addre,phoneno,mobile,web,city,category,contact,desig,pincode,fax,email,willbe,Boothno,logo,logo1,logo2,logo3,logo4,cat_id,exhiid);
					}
					// Gone from its screen: the rows are stored, nothing is shown.
					if (getActivity() == null) {
						return;
					}
					// For an empty response the loop is skipped, an empty list is shown and
					// nothing is cached, so the table is still empty next time and the fetch
					// repeats.
					listadapter = new Cat_jewelry_Adapter(getActivity(), exhiitem);
					listv.setAdapter(listadapter);
				} catch (JSONException e) {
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
				Toast.makeText(getActivity(), "Internal error occured", Toast.LENGTH_LONG).show();
			}
		}){
			// No form parameters are added to the request.
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				return params;
			}

		};
		// Adding JsonArrayRequest to Request Queue
		Controller.getInstance().addToRequestQueue(jsArrayRequest);
	}
	@Override
	public boolean onQueryTextSubmit(String query) {
		// Submission goes to the SearchView's default handling; the filter already tracks each
		// keystroke.
		return false;
	}

	/** The helper opened in onCreateView is closed with the view. */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		dbhelper.close();
	}
}
