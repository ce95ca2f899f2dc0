/*
 * Shows exhibitors as list rows with the upper-cased name and city, the booth number, the category
 * text and an icon picked from Cat_id. A tap opens a detail screen with the exhibitor's fields. A
 * text query narrows the rows. ExItems feeds the rows and the click handler, and mStringFilterList
 * is what the filter searches. Both start as the list given to the constructor, and publishing
 * filter results replaces ExItems and asks the list view to redraw.
 */
package com.dorvoza.jjs2015.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvoza.jjs2015.Exhibitor_fulldetail;
import com.dorvoza.jjs2015.R;
import com.dorvoza.jjs2015.model.ExhiItem;

import java.util.ArrayList;
import java.util.List;

public class Exhibitor_adapter extends BaseAdapter implements Filterable {
	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * Rows currently displayed; the filter's publish step is the only place it is replaced.
	 */
	private List<ExhiItem> ExItems;
	TextView comname, booth, category, city;
	/**
	 * icon and the text views are looked up again for each bound row, so they only hold the latest
	 * row's views.
	 */
	ImageView icon;
	String citys;
	Typeface custom_font;
	ValueFilter valueFilter;
	String name;
	/**
	 * Search source for the filter; it keeps the constructor's list for the adapter's lifetime.
	 */
	List<ExhiItem> mStringFilterList;


	public Exhibitor_adapter(Activity activity, List<ExhiItem> ExItems) {
		this.activity = activity;
		this.ExItems = ExItems;
		this.mStringFilterList = ExItems;
		// Loaded once per adapter and shared by every row's three text views.
		custom_font = Typeface.createFromAsset(activity.getAssets(), "fonts/Muli-Regular.otf");

	}

	@Override
	public int getCount() {
		return ExItems.size();
	}

	@Override
	public Object getItem(int location) {
		return ExItems.get(location);
	}

	@Override
	public long getItemId(int position) {
		// indexOf returns the first equal entry, so the id equals the position unless an earlier
		// entry is equal to this item.
		return ExItems.indexOf(getItem(position));
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The inflater is fetched only on the first call; later calls reuse it.
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null)
			convertView = inflater.inflate(R.layout.exibitor_adapter, null);
		// The item's name, city and Cat_id must be non-null, because each is dereferenced below.
		ExhiItem m = ExItems.get(position);

		comname = (TextView) convertView.findViewById(R.id.companyname);
		booth = (TextView) convertView.findViewById(R.id.boothno);
		category = (TextView) convertView.findViewById(R.id.exhibitorcategory);

		icon = (ImageView) convertView.findViewById(R.id.cat_icon);

		name = m.getName();
		citys = m.getCity();


		// A name "abc" in city "xyz" gives the heading "ABC, XYZ".
		comname.setText(name.toUpperCase() + ", " + citys.toUpperCase());
		booth.setText(m.getBooth());
		category.setText(m.getCetegery());
		comname.setTypeface(custom_font);
		booth.setTypeface(custom_font);
		category.setTypeface(custom_font);

		// Cat_id values "1" to "5" pick an icon. Any other value clears it, so a recycled row
		// does not keep the icon of its previous item.
		if (m.getCat_id().equals("1")) {
			icon.setImageResource(R.drawable.jewellery);
		} else if (m.getCat_id().equals("2")) {
			icon.setImageResource(R.drawable.gemstone);
		} else if (m.getCat_id().equals("3")) {
			icon.setImageResource(R.drawable.costume);
		} else if (m.getCat_id().equals("4")) {
			icon.setImageResource(R.drawable.machine);
		} else if (m.getCat_id().equals("5")) {
			icon.setImageResource(R.drawable.articles);
		} else {
			icon.setImageDrawable(null);
		}
		// A new listener replaces any one left on a recycled row. It reads ExItems by the captured
		// position when tapped, so it follows whatever list is current at that moment.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each field travels as an extra under the string key shown; the started activity
				// sees only these keys.
				Intent intent = new Intent(activity, Exhibitor_fulldetail.class);
				intent.putExtra("id", ExItems.get(position).getExhi_Id());
				intent.putExtra("website", ExItems.get(position).getWeb());
				intent.putExtra("company", ExItems.get(position).getName());
				intent.putExtra("boothno", ExItems.get(position).getBooth());
				intent.putExtra("addres", ExItems.get(position).getAddres());
				intent.putExtra("cperson", ExItems.get(position).getPerson());
				intent.putExtra("phoneno", ExItems.get(position).getPhone());
				intent.putExtra("mailid", ExItems.get(position).getEmail());
				intent.putExtra("catgry", ExItems.get(position).getCetegery());
				intent.putExtra("img1", ExItems.get(position).getImage1());
				intent.putExtra("img2", ExItems.get(position).getImage2());
				intent.putExtra("img3", ExItems.get(position).getImage3());
				intent.putExtra("img4", ExItems.get(position).getImage4());
				intent.putExtra("img5", ExItems.get(position).getImage5());
				intent.putExtra("city", ExItems.get(position).getCity());

				activity.startActivity(intent);
			}
		});


		return convertView;
	}

	@Override
	public Filter getFilter() {

		// Built on first request and reused afterwards, so repeated getFilter calls return one
		// instance.
		if (valueFilter == null) {

			valueFilter = new ValueFilter();
		}

		return valueFilter;
	}

	private class ValueFilter extends Filter {

		//Invoked in a worker thread to filter the data according to the constraint.
		@Override

		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();
			// A null or empty query returns the whole search list, undoing any earlier narrowing.
			if (constraint != null && constraint.length() > 0) {
				// Both the query and each field are lower-cased, so "JAI" and "jai" match a city
				// "Jaipur" alike.
				String query = constraint.toString().toLowerCase();
				List<ExhiItem> filterList = new ArrayList<ExhiItem>();
				// Fields are tried as name, booth, category, then city; the else-if chain adds
				// each item once even when several fields match.
				for (int i = 0; i < mStringFilterList.size(); i++) {
					if ((mStringFilterList.get(i).getName().toLowerCase()).contains(query)) {
						filterList.add(mStringFilterList.get(i));
					} else if ((mStringFilterList.get(i).getBooth().toLowerCase()).contains(query)) {
						filterList.add(mStringFilterList.get(i));
					} else if ((mStringFilterList.get(i).getCetegery().toLowerCase()).contains(query)) {
						filterList.add(mStringFilterList.get(i));
					} else if ((mStringFilterList.get(i).getCity().toLowerCase()).contains(query)) {
						filterList.add(mStringFilterList.get(i));
					}
				}
				results.count = filterList.size();
				results.values = filterList;
			} else {
				results.count = mStringFilterList.size();
				results.values = mStringFilterList;
			}
			return results;
		}


		//Invoked in the UI thread to publish the filtering results in the user interface.
		@Override
		protected void publishResults(CharSequence constraint,
									  FilterResults results) {
			// The list from performFiltering is installed as is, then notifyDataSetChanged makes
			// getCount and getView read it.
			ExItems = (List<ExhiItem>) results.values;
			notifyDataSetChanged();
		}

	}
}
