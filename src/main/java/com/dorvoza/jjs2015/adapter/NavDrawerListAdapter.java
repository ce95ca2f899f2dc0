/*
 * Builds navigation drawer rows from a list of drawer items, each with an icon resource and a
 * title. The icon is tinted with the goldercolorapp colour resource, and the title is drawn in the
 * Muli font loaded once in the constructor.
 */
package com.dorvoza.jjs2015.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvoza.jjs2015.R;
import com.dorvoza.jjs2015.model.NavDrawerItem;

import java.util.ArrayList;

public class NavDrawerListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<NavDrawerItem> navDrawerItems;
	Typeface custom_font;

	public NavDrawerListAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems){
		this.context = context;
		this.navDrawerItems = navDrawerItems;
		custom_font = Typeface.createFromAsset(context.getAssets(), "fonts/Muli-Regular.otf");
	}

	@Override
	public int getCount() {
		return navDrawerItems.size();
	}

	@Override
	public Object getItem(int position) {
		return navDrawerItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are the positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The inflater is looked up only when a new row has to be inflated.
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater)
					context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.drawer_list_item, null);
		}

		ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
		TextView title = (TextView) convertView.findViewById(R.id.title);
		title.setTypeface(custom_font);

		// getIcon supplies a drawable resource id. Setting it before getDrawable is read makes the
		// tint apply to this item's icon, not the icon a recycled row showed.
		icon.setImageResource(navDrawerItems.get(position).getIcon());
		title.setText(navDrawerItems.get(position).getTitle());

		Drawable d = icon.getDrawable();

		// ContextCompat resolves the colour, and DrawableCompat applies the tint, on older API
		// levels as well as newer ones.
		DrawableCompat.setTint(d, ContextCompat.getColor(context,R.color.goldercolorapp));


			if (navDrawerItems.get(position).getTitle().equalsIgnoreCase("JJS Live")){
			}

		return convertView;
	}

}
