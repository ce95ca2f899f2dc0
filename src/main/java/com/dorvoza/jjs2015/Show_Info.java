/*
 * Shows four information pages in a swipeable ViewPager with a tab strip above it, under a toolbar
 * whose back area acts like the Back key. MyPagerAdapter keeps the fragments and their tab titles
 * in two lists matched by index. The pages are added before the adapter is set on the pager, and
 * the tab strip is bound last so it can read those titles. One font loaded from assets is applied
 * to the title, both text views and the tabs, and tapping webbb opens a web page.
 */
package com.dorvoza.jjs2015;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class Show_Info extends FragmentActivity{
	MyPagerAdapter mAdapter;
	LinearLayout mLayoutBack;
	Toolbar mToolBar;
	TextView mTextViewTitle,datessss,webbb;
	Typeface custom_font;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exhibitor_category);
		custom_font = Typeface.createFromAsset(getAssets(),
				"fonts/Muli-Regular.otf");	
		mAdapter = new MyPagerAdapter(getSupportFragmentManager());
		mAdapter.addFragment(new Our_Objectives(), "Our Objectivies");
		mAdapter.addFragment(new Convenor_Message(), "Convenor Message");
		mAdapter.addFragment(new Founder_Convenor(), "Founder Convenor");
		mAdapter.addFragment(new Organizers(), "Organizers");
	
		
		mToolBar = (Toolbar) findViewById(R.id.toolbar);
		// Zero padding and content insets let the custom back and title views start at the
		// toolbar's left edge.
		mToolBar.setPadding(0, 0, 0, 0);
		mToolBar.setContentInsetsAbsolute(0, 0);
		mLayoutBack = (LinearLayout) mToolBar.findViewById(R.id.backk);
		mTextViewTitle = (TextView) mToolBar.findViewById(R.id.title);
		datessss = (TextView) findViewById(R.id.datessss);
		webbb = (TextView) findViewById(R.id.webbb);
		ViewPager pager = (ViewPager) findViewById(R.id.viewpager);

		mTextViewTitle.setText("SHOW INFO");
		
		mTextViewTitle.setTypeface(custom_font);
		webbb.setTypeface(custom_font);
		datessss.setTypeface(custom_font);
		pager.setAdapter(mAdapter);
		
		webbb.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// ACTION_VIEW with an https Uri lets the system choose a browser; if none can
				// handle it, startActivity throws ActivityNotFoundException.
				Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.trade-fair.example/"));
				startActivity(i);
				
			}
		});
		
		// With four pages the limit is four, which covers every other page, so no fragment is
		// destroyed while swiping.
		pager.setOffscreenPageLimit(mAdapter.getCount());
		
		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabss);
		
		tabs.setTypeface(custom_font, Typeface.NORMAL);
		tabs.setShouldExpand(false);
		tabs.setAllCaps(false);
		tabs.setIndicatorColor(Color.parseColor("#ffffff"));
		tabs.setTextColor(Color.parseColor("#ffffff"));
		tabs.setIndicatorHeight(8);
		tabs.setTextSize(42);
		
		// The strip takes its tab titles from the pager's adapter, so this call must come after
		// setAdapter.
		tabs.setViewPager(pager);
		mLayoutBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				onBackPressed();

			}
		});
	}
	
	/**
	 * Each addFragment call appends to both lists at the same index, and getItem and getPageTitle
	 * rely on that. A position at or past getCount throws IndexOutOfBoundsException.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {
		private final List<Fragment> fragmentList = new ArrayList<Fragment>();
		private final List<String> fragmentTitleList = new ArrayList<String>();

		
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		
		@Override
		public Fragment getItem(int position) {
			return fragmentList.get(position);
		}

		
		public void addFragment(Fragment fragment, String title) {
			fragmentList.add(fragment);
			fragmentTitleList.add(title);
		}

		
		@Override
		public int getCount() {
			return fragmentList.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return fragmentTitleList.get(position);
		}
		
	}
}
