/*
 * Fills hotel rows from a list of hotel items. Nine text views receive, in this order, name,
 * address, phone, mobile, website, three tariffs and contact. Each view is hidden when its value
 * is empty, so a row only takes space for the fields a hotel has.
 */
package com.dorvoza.jjs2015.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvoza.jjs2015.R;
import com.dorvoza.jjs2015.model.HotelItem;

import java.util.List;

public class HotelAdapter extends BaseAdapter
{
	private Activity activity;
	private LayoutInflater inflater;
	private List<HotelItem> hotelItems;
	TextView txt1,txt2,txt3,txt4,txt5,txt6,txt7,txt8,txt9;
	String overall;
	public HotelAdapter (Activity activity, List<HotelItem> hotelItems)
	{
		this.activity = activity;
		this.hotelItems = hotelItems;
	}

	@Override
	public int getCount()
	{
		return hotelItems.size();
	}

	@Override
	public Object getItem(int location)
	{
		return hotelItems.get(location);
	}

	@Override
	public long getItemId(int position)
	{
		// Row ids are the positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null)
			convertView = inflater.inflate(R.layout.hotel_adapter, null);

		// All nine views are looked up on every call, recycled rows included.
		txt1=(TextView)convertView.findViewById(R.id.text1);
		txt2=(TextView)convertView.findViewById(R.id.text2);
		txt3=(TextView)convertView.findViewById(R.id.text3);
		txt4=(TextView)convertView.findViewById(R.id.text4);
		txt5=(TextView)convertView.findViewById(R.id.text5);
		txt6=(TextView)convertView.findViewById(R.id.text6);
		txt7=(TextView)convertView.findViewById(R.id.text7);
		txt8=(TextView)convertView.findViewById(R.id.text8);
		txt9=(TextView)convertView.findViewById(R.id.text9);

		// Every getter used below must return non-null, because isEmpty on a null value throws.
		HotelItem h = hotelItems.get(position);


		txt1.setText(h.getName());
		// The VISIBLE branch matters: a recycled row may still have this view GONE from an earlier
		// hotel whose name was empty.
		if(h.getName().isEmpty())
		{
			txt1.setVisibility(View.GONE);
		}
		else
		{
			txt1.setVisibility(View.VISIBLE);
		}

		// The same rule applies to each remaining field. A hotel with a name and phone and every
		// other field empty shows just those two lines.
		txt2.setText(h.getAddres());
		if(h.getAddres().isEmpty())
		{
			txt2.setVisibility(View.GONE);
		}
		else
		{
			txt2.setVisibility(View.VISIBLE);
		}

		txt3.setText(h.getPhone());
		if(h.getPhone().isEmpty())
		{
			txt3.setVisibility(View.GONE);
		}
		else
		{
			txt3.setVisibility(View.VISIBLE);
		}

		txt4.setText(h.getMobile());
		if(h.getMobile().isEmpty())
		{
			txt4.setVisibility(View.GONE);
		}
		else
		{
			txt4.setVisibility(View.VISIBLE);
		}

		txt5.setText(h.getWeb());
		if(h.getWeb().isEmpty())
		{
			txt5.setVisibility(View.GONE);
		}
		else
		{
			txt5.setVisibility(View.VISIBLE);
		}

		// Each tariff is handled on its own, so an empty second tariff hides only text7 and leaves
		// text6 and text8 as their own values decide.
		txt6.setText(h.getTariff1());
		if(h.getTariff1().isEmpty())
		{
			txt6.setVisibility(View.GONE);
		}
		else
		{
			txt6.setVisibility(View.VISIBLE);
		}

		txt7.setText(h.getTariff2());
		if(h.getTariff2().isEmpty())
		{
			txt7.setVisibility(View.GONE);
		}
		else
		{
			txt7.setVisibility(View.VISIBLE);
		}

		txt8.setText(h.getTariff3());
		if(h.getTariff3().isEmpty())
		{
			txt8.setVisibility(View.GONE);
		}
		else
		{
			txt8.setVisibility(View.VISIBLE);
		}

		txt9.setText(h.getContact());
		if(h.getContact().isEmpty())
		{
			txt9.setVisibility(View.GONE);
		}
		else
		{
			txt9.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

}
