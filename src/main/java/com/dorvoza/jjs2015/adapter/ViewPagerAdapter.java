/*
 * Serves a fixed array of drawable resource ids to a ViewPager, building one stretched ImageView
 * per page and removing it when the pager discards that page.
 */
package com.dorvoza.jjs2015.adapter;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ViewPagerAdapter extends PagerAdapter {


    int[] imageArray;
    Activity activity;


    public ViewPagerAdapter(Activity activity, int[] imageArray) {
        this.imageArray = imageArray;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return imageArray.length;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ImageView i = new ImageView(activity);
        // Sizes each page image at 200 by 200 pixels, and FIT_XY stretches the drawable to fill
        // it.
        i.setLayoutParams(new ViewGroup.LayoutParams(200, 200));
        i.setScaleType(ImageView.ScaleType.FIT_XY);
        i.setBackgroundResource(imageArray[position]);
        ((ViewPager) container).addView(i, 0);
        return i;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }

    @Override
    public Parcelable saveState() {
        // Returning null saves no pager state, so pages are rebuilt from imageArray.
        return null;
    }
}
