/*
 * Presents the exhibitor list as six swipeable tabs, one fragment per category, under a toolbar
 * with a back control and a title. onCreate fills MyPagerAdapter with fragments and titles in tab
 * order, then wires the pager to the tab strip. Every page is kept in memory. A link text opens a
 * website in the browser, and the back control calls onBackPressed.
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

public class Exhibitor_categogry extends FragmentActivity {
    Toolbar mToolBar;
    LinearLayout mLayoutBack, hidedata;
    TextView mTextViewTitle, datessss, webbb, cmg;
    Typeface custom_font;
    MyPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exhibitor_category);
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/Muli-Regular.otf");
        // Fragments are created here once and held by the adapter. The order of these calls is the
        // tab order shown, from "All" first to "Articles Artifacts" last.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mAdapter.addFragment(new All_exhibitor(), "All");
        mAdapter.addFragment(new Cat_jewellery(), "Jewellery");
        mAdapter.addFragment(new Cat_Gemstone(), "Gemstone");
        mAdapter.addFragment(new Cat_Costume(), "Costume");
        mAdapter.addFragment(new Allied_and_Machinery(), "Allied Machinery");
        mAdapter.addFragment(new Articles_Artifacts(), "Articles Artifacts");

        mToolBar = (Toolbar) findViewById(R.id.toolbar);
        mToolBar.setPadding(0, 0, 0, 0);
        // Zero padding and zero insets let the custom toolbar layout reach both edges.
        mToolBar.setContentInsetsAbsolute(0, 0);
        mLayoutBack = (LinearLayout) mToolBar.findViewById(R.id.backk);
        mTextViewTitle = (TextView) mToolBar.findViewById(R.id.title);
        datessss = (TextView) findViewById(R.id.datessss);
        webbb = (TextView) findViewById(R.id.webbb);
        ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
        hidedata = (LinearLayout) findViewById(R.id.hidedata);
        cmg = (TextView) findViewById(R.id.cmg);
        mTextViewTitle.setText("EXHIBITOR LIST");
        mTextViewTitle.setTypeface(custom_font);
        webbb.setTypeface(custom_font);
        datessss.setTypeface(custom_font);
        cmg.setTypeface(custom_font);
        pager.setAdapter(mAdapter);

        webbb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.tradefair.example/"));
                startActivity(browserIntent);
            }
        });
        // The limit equals the page count, six here, so no page is torn down while swiping and
        // none has to rebuild its content.
        pager.setOffscreenPageLimit(mAdapter.getCount());


        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabss);
        tabs.setTypeface(custom_font, Typeface.NORMAL);
        // Expanded tabs share the strip's width instead of scrolling.
        tabs.setShouldExpand(true);
        tabs.setAllCaps(false);
        tabs.setIndicatorColor(Color.parseColor("#ffffff"));
        tabs.setTextColor(Color.parseColor("#ffffff"));
        tabs.setIndicatorHeight(8);
        tabs.setTextSize(42);
        // This must come after the pager has its adapter, because the strip builds its tabs from
        // the adapter's page titles.
        tabs.setViewPager(pager);

        // The hidedata block stays hidden on this screen.
        hidedata.setVisibility(View.GONE);
        mLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Keeps two parallel lists. addFragment appends to both together, so index i gives both the
     * page and its title.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragmentList = new ArrayList<>();
        private final List<String> fragmentTitleList = new ArrayList<>();

        public MyPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in onCreate rather than a new one; the fragment manager
            // asks only for a page it does not already hold.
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
