/*
 * Shows one exhibitor's details from the extras it was started with, and lets the user open the
 * images full screen or open the floor plan. onCreate binds the views, applies the bundled font
 * and reads the extras into fields. It then hands the five image URLs to the shared Volley
 * ImageLoader and finally calls SetData, which fills the text views and hides rows whose values
 * are blank. A single onClick on the activity handles taps on the images and the floor-plan
 * button, while the back area and the header link have their own listeners.
 */
package com.dorvoza.jjs2015;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

public class Exhibitor_fulldetail extends AppCompatActivity implements View.OnClickListener {
	/**
	 * Five thumbnails; taps on any of them go through this activity's onClick.
	 */
	NetworkImageView img1, img2, img3, img4, img5;
	TextView company, booth, add, contactprsn, phone, eml, web, catgory, info, datessss, webbb,booth_text,contect_text;
	LinearLayout mLayoutBack, image_ly, email_ly, phone_ly, website_ly,address_ly,person;
	Button floorPlanButton;
	String Id;
	Typeface custom_font;
	/**
	 * Assigned from the Intent extras in onCreate; pic1 to pic5 keep the image URLs so onClick can
	 * forward them.
	 */
	String comname,contact, address, ph, cat, website, pic1 = null, pic2 = null, pic3 = null, pic4 = null, pic5 = null, city,bthno, pin, desig, teleph, email;
	/**
	 * Evaluated when the activity object is constructed, before onCreate runs.
	 */
	ImageLoader imageLoader = Controller.getInstance().getImageLoader();
	TextView mTextViewTitle;
	Toolbar mToolBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exhibitor_fulldetail);
		custom_font = Typeface.createFromAsset(getAssets(), "fonts/Muli-Regular.otf");
		img1 = (NetworkImageView) findViewById(R.id.img1);
		img2 = (NetworkImageView) findViewById(R.id.img2);
		img3 = (NetworkImageView) findViewById(R.id.img3);
		img4 = (NetworkImageView) findViewById(R.id.img4);
		img5 = (NetworkImageView) findViewById(R.id.img5);
		floorPlanButton = (Button) findViewById(R.id.show_floorplan);
		company = (TextView) findViewById(R.id.comnm);
		booth = (TextView) findViewById(R.id.boothnumberssss);
		booth_text = (TextView) findViewById(R.id.booth_text);
		contect_text = (TextView) findViewById(R.id.contect_text);
		add = (TextView) findViewById(R.id.addressdetail);
		contactprsn = (TextView) findViewById(R.id.contactperson);
		phone = (TextView) findViewById(R.id.phone);
		eml = (TextView) findViewById(R.id.emails);
		web = (TextView) findViewById(R.id.websitesssss);
		catgory = (TextView) findViewById(R.id.category);
		info = (TextView) findViewById(R.id.info);
		image_ly = (LinearLayout) findViewById(R.id.imagess_ly);

		person = (LinearLayout) findViewById(R.id.person_ly);
		email_ly = (LinearLayout) findViewById(R.id.email_ly);
		phone_ly = (LinearLayout) findViewById(R.id.phone_ly);
		website_ly = (LinearLayout) findViewById(R.id.website_ly);
		address_ly = (LinearLayout) findViewById(R.id.address_ly);

		mToolBar = (Toolbar) findViewById(R.id.toolbar);
		// Clearing the padding and content insets lets the custom back area and title use the
		// toolbar's full width.
		mToolBar.setPadding(0, 0, 0, 0);
		mToolBar.setContentInsetsAbsolute(0, 0);
		mLayoutBack=(LinearLayout)mToolBar.findViewById(R.id.backk);
		mTextViewTitle=(TextView)mToolBar.findViewById(R.id.title);
		datessss = (TextView) findViewById(R.id.datessss);

		webbb = (TextView) findViewById(R.id.webbb);
		// Opens the event site in an external browser through an ACTION_VIEW intent.
		webbb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.expo-portal.example/"));
				startActivity(browserIntent);
			}
		});
		mTextViewTitle.setTypeface(custom_font);
		webbb.setTypeface(custom_font);
		booth_text.setTypeface(custom_font);
		contect_text.setTypeface(custom_font);
		datessss.setTypeface(custom_font);
		mLayoutBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The back area acts exactly like the system back button.
				onBackPressed();
			}
		});
		company.setTypeface(custom_font);
		booth.setTypeface(custom_font);
		add.setTypeface(custom_font);
		contactprsn.setTypeface(custom_font);
		phone.setTypeface(custom_font);
		web.setTypeface(custom_font);
		catgory.setTypeface(custom_font);
		info.setTypeface(custom_font);

		Intent intent = getIntent();
		// Sent on to Floor_Plan under the key "booth"; a missing extra leaves it null, and
		// Floor_Plan then shows the whole plan.
		Id = intent.getStringExtra("id");
		Log.e("booth id", "" + Id);
		website = intent.getStringExtra("website");
		comname = intent.getStringExtra("company");
		bthno = intent.getStringExtra("boothno");
		address = intent.getStringExtra("addres");
		contact = intent.getStringExtra("cperson");
		ph = intent.getStringExtra("phoneno");
		email = intent.getStringExtra("mailid");
		cat = intent.getStringExtra("catgry");
		pic1 = intent.getStringExtra("img1");
		pic2 = intent.getStringExtra("img2");
		pic3 = intent.getStringExtra("img3");
		pic4 = intent.getStringExtra("img4");
		pic5 = intent.getStringExtra("img5");
		city = intent.getStringExtra("city");
		Log.e("cityt", "cityyyyyysss" + city);

		img1.setImageUrl(pic1, imageLoader);
		img2.setImageUrl(pic2, imageLoader);
		img3.setImageUrl(pic3, imageLoader);
		img4.setImageUrl(pic4, imageLoader);
		img5.setImageUrl(pic5, imageLoader);

		// All five images and the floor-plan button share this activity as listener, and onClick
		// tells them apart by reference.
		img1.setOnClickListener(this);
		img2.setOnClickListener(this);
		img3.setOnClickListener(this);
		img4.setOnClickListener(this);
		img5.setOnClickListener(this);
		floorPlanButton.setOnClickListener(this);

		// Must stay after the extras are read, because SetData uses the fields assigned above.
		SetData();
	}

	/**
	 * Each optional detail follows one rule: a value that is empty after trimming hides its row,
	 * otherwise it is shown. The extras checked here must be present, because calling trim() or
	 * isEmpty() on a null field throws NullPointerException.
	 */
	private void SetData() {
		company.setText(comname);

		if (bthno.trim().length() ==0) {
			// Only the number view is hidden; the booth_text label stays visible.
			booth.setVisibility(View.GONE);
		} else
			booth.setText(bthno);

		if (address.trim().length() == 0)
			address_ly.setVisibility(View.GONE);
		else
			add.setText(address + " " + city);

		if (contact.trim().length() == 0)
			person.setVisibility(View.GONE);
		else
			contactprsn.setText(contact);

		// Phone and website use isEmpty without trim, so a value made only of spaces keeps its row
		// visible.
		if (ph.isEmpty())
			phone_ly.setVisibility(View.GONE);
		else
			phone.setText(ph);

		if (email.trim().length() == 0)
			email_ly.setVisibility(View.GONE);
		else
			eml.setText(email);

		if (website.isEmpty())
			website_ly.setVisibility(View.GONE);
		else
			web.setText(website);

		// Company and category are set every time, even when blank.
		catgory.setText(cat);

	}

	@Override
	public void onClick(View v) {
		// Whichever image is tapped, Full_Screen_Img gets the same five URLs and no index, so the
		// tapped position is not passed on.
		if (v == img1) {
			Intent a = new Intent(getApplicationContext(), Full_Screen_Img.class);
			a.putExtra("img1", pic1);
			a.putExtra("img2", pic2);
			a.putExtra("img3", pic3);
			a.putExtra("img4", pic4);
			a.putExtra("img5", pic5);
			startActivity(a);
		}
		if (v == img2) {
			Intent a = new Intent(getApplicationContext(), Full_Screen_Img.class);
			a.putExtra("img1", pic1);
			a.putExtra("img2", pic2);
			a.putExtra("img3", pic3);
			a.putExtra("img4", pic4);
			a.putExtra("img5", pic5);
			startActivity(a);
		}
		if (v == img3) {
			Intent a = new Intent(getApplicationContext(), Full_Screen_Img.class);
			a.putExtra("img1", pic1);
			a.putExtra("img2", pic2);
			a.putExtra("img3", pic3);
			a.putExtra("img4", pic4);
			a.putExtra("img5", pic5);
			startActivity(a);
		}
		if (v == img4) {
			Intent a = new Intent(getApplicationContext(), Full_Screen_Img.class);
			a.putExtra("img1", pic1);
			a.putExtra("img2", pic2);
			a.putExtra("img3", pic3);
			a.putExtra("img4", pic4);
			a.putExtra("img5", pic5);
			startActivity(a);
		}
		if (v == img5) {
			Intent a = new Intent(getApplicationContext(), Full_Screen_Img.class);
			a.putExtra("img1", pic1);
			a.putExtra("img2", pic2);
			a.putExtra("img3", pic3);
			a.putExtra("img4", pic4);
			a.putExtra("img5", pic5);
			startActivity(a);
		}
		// The exhibitor id goes out under the key "booth", which Floor_Plan reads to choose the
		// plan page for this exhibitor.
		if (v == floorPlanButton) {
			Intent floor = new Intent(getApplicationContext(), Floor_Plan.class);
			floor.putExtra("booth", Id);
			startActivity(floor);
		}

	}
}
