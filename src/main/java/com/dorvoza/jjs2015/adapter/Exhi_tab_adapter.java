/*
 * Supplies the six exhibitor tabs of a fragment pager by position: first the All_exhibitor page,
 * then five category pages. The count returned must match the cases that build a fragment.
 */
package com.dorvoza.jjs2015.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorvoza.jjs2015.All_exhibitor;
import com.dorvoza.jjs2015.Allied_and_Machinery;
import com.dorvoza.jjs2015.Articles_Artifacts;
import com.dorvoza.jjs2015.Cat_Costume;
import com.dorvoza.jjs2015.Cat_Gemstone;
import com.dorvoza.jjs2015.Cat_jewellery;

public class Exhi_tab_adapter extends FragmentPagerAdapter {
    public Exhi_tab_adapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public Fragment getItem(int position) {
        // Each case builds a new fragment. FragmentPagerAdapter calls getItem only when it has no
        // fragment for that position yet. A position outside 0 to 5 falls through to null.
        switch (position)
        {
            case 0:
                return new All_exhibitor();
            case 1:
                return new Cat_jewellery();
            case 2:
                return new Cat_Gemstone();
            case 3:
                return new Cat_Costume();
            case 4:
                return new Allied_and_Machinery();
            case 5:
                return new Articles_Artifacts();
        }
        return null;
    }

    @Override
    public int getCount() {
        // Must equal the number of cases above, or the pager asks for a position that has no
        // fragment.
        return 6;
    }
}
