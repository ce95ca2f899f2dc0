/*
 * Shows gallery images, one per row, loading each item's image name through Picasso into a
 * recycled row. A ViewHolder stored as the row's tag avoids a findViewById call when a row is
 * reused.
 */
package com.dorvoza.jjs2015.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorvoza.jjs2015.R;
import com.dorvoza.jjs2015.model.GalleyItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Gallery_Adapter extends BaseAdapter {


	Activity mContext;

	ArrayList<GalleyItem> mArrayListGalleryImg;

	/**
	 * The context must be an Activity: the cast throws otherwise, and getView uses that activity's
	 * layout inflater.
	 */
	public Gallery_Adapter(Context context,	ArrayList<GalleyItem> arrayListGalleryImg) {
		mContext = (Activity) context;
		mArrayListGalleryImg = arrayListGalleryImg;
	}

	@Override
	public int getCount() {
		return mArrayListGalleryImg.size();
	}

	@Override
	public Object getItem(int position) {
		return mArrayListGalleryImg.get(position);
	}

	@Override
	public long getItemId(int position) {
		// indexOf gives the first equal entry, so the id equals the position unless an earlier
		// entry is equal.
		return mArrayListGalleryImg.indexOf(getItem(position));
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View newView = convertView;
		ViewHolder holder;


		// New rows get a holder attached with setTag, and recycled rows read it back.
		if (null == convertView) {
			holder = new ViewHolder();

			newView = mContext.getLayoutInflater().inflate(R.layout.gallery_adapter, null);

			holder.mImageView =(ImageView) newView.findViewById(R.id.picture);

			newView.setTag(holder);

		}
		else
		{
			holder = (ViewHolder) newView.getTag();
		}
		Log.d("img", mArrayListGalleryImg.get(position).getImagename());
		// Picasso shows noimg while loading and when loading fails. Loading into the same
		// ImageView replaces any request a recycled row still has pending, so a late image from an
		// earlier item does not land in it.
		Picasso.with(mContext)
				.load(mArrayListGalleryImg.get(position).getImagename())
				.placeholder(R.drawable.noimg)
				.error(R.drawable.noimg)
				.into(holder.mImageView);

		return newView;
	}

	static class ViewHolder {
		ImageView mImageView;
	}

}
