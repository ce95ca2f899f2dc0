/*
 * Shows up to five images full screen. The URLs come from the launching intent's extras "img1" to
 * "img5", each is bound to its own NetworkImageView, and all five share one Volley ImageLoader
 * from the Controller singleton.
 */
package com.dorvoza.jjs2015;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

public class Full_Screen_Img extends Activity {
    NetworkImageView img1, img2, img3, img4, img5;
    String pic1, pic2, pic3, pic4, pic5;
    /**
     * Fetched once when the activity object is created, so all five views use the same loader.
     */
    ImageLoader imageLoader = Controller.getInstance().getImageLoader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_screen_img);

/**
 * Getting intent which is contain image URL
 */
        Intent i = getIntent();
        // A missing extra leaves the matching URL null.
        pic1 = i.getStringExtra("img1");
        pic2 = i.getStringExtra("img2");
        pic3 = i.getStringExtra("img3");
        pic4 = i.getStringExtra("img4");
        pic5 = i.getStringExtra("img5");


/**
 * Allocation reference of NetworkImageView from layout
 * and setting Scaletype to it
 */


        img1 = (NetworkImageView) findViewById(R.id.img1);
        // FIT_CENTER scales the whole image into the view while keeping its aspect ratio.
        img1.setScaleType(ImageView.ScaleType.FIT_CENTER);

        img2 = (NetworkImageView) findViewById(R.id.img2);
        img2.setScaleType(ImageView.ScaleType.FIT_CENTER);

        img3 = (NetworkImageView) findViewById(R.id.img3);
        img3.setScaleType(ImageView.ScaleType.FIT_CENTER);

        img4 = (NetworkImageView) findViewById(R.id.img4);
        img4.setScaleType(ImageView.ScaleType.FIT_CENTER);

        img5 = (NetworkImageView) findViewById(R.id.img5);
        img5.setScaleType(ImageView.ScaleType.FIT_CENTER);
/**
 * Setting image url to networkimageview
 */

        img1.setImageUrl(pic1, imageLoader);
        img2.setImageUrl(pic2, imageLoader);
        img3.setImageUrl(pic3, imageLoader);
        img4.setImageUrl(pic4, imageLoader);
        img5.setImageUrl(pic5, imageLoader);

    }


}
