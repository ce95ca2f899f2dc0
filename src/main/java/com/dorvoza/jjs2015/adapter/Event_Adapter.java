/*
 * Binds a list of event items to rows of the news_adapter layout, filling heading, description and
 * date in the Muli font. A tap starts full_Event with that event's date, description, heading and
 * id as extras. getCount, getItem and getView all read the same list, which the adapter keeps by
 * reference and never changes.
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
import android.widget.TextView;

import com.dorvoza.jjs2015.R;
import com.dorvoza.jjs2015.full_Event;
import com.dorvoza.jjs2015.model.Event_Item;

import java.util.List;

public class Event_Adapter extends BaseAdapter
{
	private Activity activity;
	private LayoutInflater inflater;
	private List<Event_Item> eventitem;
	TextView heading,desc,date;
	Typeface custom_font;
	int ellipsise;
	String overall;


	public Event_Adapter (Activity activity, List<Event_Item> eventitem)
	{
		this.activity = activity;
		this.eventitem = eventitem;
		custom_font = Typeface.createFromAsset(activity.getAssets(), "fonts/Muli-Regular.otf");
	}

	@Override
	public int getCount()
	{
		return eventitem.size();
	}

	@Override
	public Object getItem(int location)
	{
		return eventitem.get(location);
	}

	@Override
	public long getItemId(int position)
	{
		// Row ids are the positions, so they follow the list order.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The inflater is looked up once, on first use. A recycled convertView skips inflation,
		// but its three text views are looked up again on every call.
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null)
			convertView = inflater.inflate(R.layout.news_adapter, null);

		heading=(TextView)convertView.findViewById(R.id.heading);
		desc = (TextView) convertView.findViewById(R.id.description);

		date=(TextView) convertView.findViewById(R.id.dateevents);

		Event_Item m = eventitem.get(position);

		heading.setText(m.getHeading());

		heading.setTypeface(custom_font);
		desc.setTypeface(custom_font);
		date.setTypeface(custom_font);
		desc.setText(m.getDesc());
		date.setText(m.getDate());


		// Each bind sets a new listener, replacing the one a recycled row carried for its previous
		// position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, full_Event.class);
				// The extras are read from the list at tap time, using the position captured at
				// bind time.
				intent.putExtra("date", eventitem.get(position).getDate());
				intent.putExtra("des", eventitem.get(position).getDesc());
				intent.putExtra("heads", eventitem.get(position).getHeading());
				intent.putExtra("id", eventitem.get(position).getId());
				activity.startActivity(intent);
			}


		});

		return convertView;
	}

}
