/*
 * Shows a full-screen, swipeable gallery of images handed over in the launching intent. onCreate
 * reads the GalleyItem list from the "swoipegallerygroup" extra and a start index from "id", gives
 * them to ImageFragmentPagerAdapter and moves the ViewPager to that index. The adapter inflates
 * one page per item and has Picasso load the item's image name, showing the noimg drawable while
 * loading and on error.
 */
package com.dorvoza.jjs2015;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvoza.jjs2015.model.GalleyItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ImageViewPager extends AppCompatActivity {

    /**
     * Pages are plain views, not fragments. instantiateItem returns the inflated view itself as
     * the page key, which is why isViewFromObject compares with equals and destroyItem casts the
     * key back to a View to remove it.
     */
    public static class ImageFragmentPagerAdapter extends PagerAdapter {

        ArrayList<GalleyItem> mArrayListImages;
        private Context context;
        private LayoutInflater inflater;

        public ImageFragmentPagerAdapter(Context context, ArrayList<GalleyItem> arrayListImages) {
            this.context = context;
            this.mArrayListImages = arrayListImages;
            inflater = LayoutInflater.from(context);
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return mArrayListImages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {


            View itemView;
            // attachToRoot is false because the view is added to the container by hand below.
            itemView = inflater.inflate(R.layout.swipe_fragment2, container, false);

            ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView1);



            // getImagename() is passed to Picasso unchanged as the image path, and the same noimg
            // drawable covers both loading and failure.
            Picasso.with(context).load(mArrayListImages.get(position).getImagename())
                    .placeholder(R.drawable.noimg)
                    .error(R.drawable.noimg)
                    .into(imageView);
            container.addView(itemView, 0);


            return itemView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        /**
         * Returning null keeps no adapter state across recreation, and restoreState ignores
         * whatever it receives.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    private ArrayList<GalleyItem> galleryitem;
    int position;
    Toolbar mToolBar;
    TextView datessss, mTextViewTitle;
    Typeface custom_font;
    LinearLayout mLayoutBack;
    ImageFragmentPagerAdapter imageFragmentPagerAdapter;
    TextView webbb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        galleryitem = new ArrayList<>();
        setContentView(R.layout.view_pager);
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/Muli-Regular.otf");
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        mToolBar = (Toolbar) findViewById(R.id.toolbar);
        mToolBar.setPadding(0, 0, 0, 0);
        mToolBar.setContentInsetsAbsolute(0, 0);
        mLayoutBack = (LinearLayout) mToolBar.findViewById(R.id.backk);
        mTextViewTitle = (TextView) mToolBar.findViewById(R.id.title);
        datessss = (TextView) findViewById(R.id.datessss);
        webbb = (TextView) findViewById(R.id.webbb);
        webbb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.expo-portal.example/"));
                startActivity(intent1);

            }
        });
        mTextViewTitle.setTypeface(custom_font);
        webbb.setTypeface(custom_font);
        datessss.setTypeface(custom_font);
        galleryitem = new ArrayList<GalleyItem>();

        // The start page comes from the "id" extra. setCurrentItem is called after setAdapter, so
        // the index refers to the list just supplied.
        position = getIntent().getExtras().getInt("id");
        // Replaces the empty lists created earlier with the list carried by the intent.
        galleryitem = getIntent().getParcelableArrayListExtra("swoipegallerygroup");
        imageFragmentPagerAdapter = new ImageFragmentPagerAdapter(
                ImageViewPager.this, galleryitem);

        pager.setAdapter(imageFragmentPagerAdapter);
        pager.setCurrentItem(position);

        mLayoutBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }
}
