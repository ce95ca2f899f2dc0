/*
 * Shows exhibitors as list rows with the upper-cased name and city plus the booth number, opens a
 * detail screen for the tapped exhibitor, and narrows the rows by a text query. Two list
 * references drive it. ExItems is what the row methods read, and mStringFilterList is what the
 * filter searches. Both start as the list passed in; the filter's publish step swaps ExItems for
 * the matches and calls notifyDataSetChanged, so the list view asks for its rows again.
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
import android.widget.TextView;

import com.dorvoza.jjs2015.Exhibitor_fulldetail;
import com.dorvoza.jjs2015.R;
import com.dorvoza.jjs2015.model.ExhiItem;

import java.util.ArrayList;
import java.util.List;

public class Cat_jewelry_Adapter extends BaseAdapter implements Filterable
{

	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * Rows currently shown; getCount, getItem, getView and the click handler all read it, and
	 * publishResults replaces it.
	 */
	private List<ExhiItem> ExItems;
	/**
	 * comname and booth are set again from the row being bound on every getView call, so they only
	 * point at the most recently bound row.
	 */
	TextView comname,booth,category,city;
	Typeface custom_font;
	ValueFilter valueFilter;
	/**
	 * List the filter searches; it is never reassigned, which is why clearing the query brings
	 * every item back.
	 */
	List<ExhiItem> mStringFilterList;
	TextView booth_text;


	public Cat_jewelry_Adapter(Activity activity, List<ExhiItem> ExItems)
	{
		this.activity = activity;
		this.ExItems = ExItems;
		this.mStringFilterList=ExItems;
		// Loaded once per adapter and applied to both text views of every row.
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
	public long getItemId(int position)
	{
		// indexOf returns the first entry equal to the item, so this is the position itself unless
		// an earlier entry equals it.
		return ExItems.indexOf(getItem(position));
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The inflater is fetched on the first row and kept for later calls.
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A recycled convertView is reused as it is; only a new row inflates the layout.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.cat_jewelry_adapter, null);
				ExhiItem m = ExItems.get(position);

				comname = (TextView) convertView.findViewById(R.id.companyname);
				booth = (TextView) convertView.findViewById(R.id.boothno);

		// A name "abc" in city "xyz" shows as "ABC, XYZ"; a null name or city throws here.
		comname.setText(m.getName().toUpperCase()+", "+m.getCity().toUpperCase());
		booth.setText(m.getBooth());

		comname.setTypeface(custom_font);
		booth.setTypeface(custom_font);



		// Each bind sets a new listener, replacing the one a recycled row carried, and the
		// listener looks up the item in ExItems by position when tapped, not when bound.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every field goes in as an extra under the string key shown, so renaming a key
				// changes what the started activity receives under that name.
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

		// Created on the first request and then reused, so every caller shares one filter.
		if(valueFilter==null) {

			valueFilter=new ValueFilter();
		}

		return valueFilter;
	}

	private class ValueFilter extends Filter {

		//Invoked in a worker thread to filter the data according to the constraint.
		@Override

		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results=new FilterResults();
			// A null or empty query skips the scan and publishes the full list.
			if(constraint!=null && constraint.length()>0)
			{
				// Lower-casing both sides makes the match case-insensitive, so the query "MUM"
				// matches the city "Mumbai" through "mum".
				String query = constraint.toString().toLowerCase();
				List<ExhiItem> filterList=new ArrayList<ExhiItem>();
				// The else-if chain tests name, booth, category and city in that order and adds an
				// item at most once, at its first matching field; matches keep the order of
				// mStringFilterList.
				for(int i=0;i<mStringFilterList.size();i++)
				{
					if((mStringFilterList.get(i).getName().toLowerCase()).contains(query))
					{
						filterList.add(mStringFilterList.get(i));
					}
					else if((mStringFilterList.get(i).getBooth().toLowerCase()).contains(query))
					{
						filterList.add(mStringFilterList.get(i));
					}
					else if((mStringFilterList.get(i).getCetegery().toLowerCase()).contains(query))
					{
						filterList.add(mStringFilterList.get(i));
					}
					else if((mStringFilterList.get(i).getCity().toLowerCase()).contains(query))
					{
						filterList.add(mStringFilterList.get(i));
					}
				}
				results.count=filterList.size();
				results.values=filterList;
			}else
			{
				results.count=mStringFilterList.size();
				results.values=mStringFilterList;
			}
			return results;
		}


		//Invoked in the UI thread to publish the filtering results in the user interface.
		@Override
		protected void publishResults(CharSequence constraint,
									  FilterResults results)
		{
			// The result list itself is assigned, so after an empty query ExItems is
			// mStringFilterList again rather than a copy.
			ExItems=(List<ExhiItem>) results.values;
			notifyDataSetChanged();
		}

	}

}
