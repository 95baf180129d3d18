/*
 * Feeds a ViewPager through FragmentPagerAdapter. Each page is a new SekolahPageFragment whose
 * arguments carry its position, and page titles come from string resources keyed by position. It
 * reports one page, so getItem and getPageTitle are reached with position 0 during normal paging.
 */
package com.app.mobile.datasaku.android.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.core.LocalData;

public class BootstrapPagerAdapter extends FragmentPagerAdapter {

    private final Resources resources;
    private LocalData localData;

    public BootstrapPagerAdapter(Resources resources, FragmentManager fragmentManager,
                                 Context context) {
        super(fragmentManager);
        localData = new LocalData(context);
        this.resources = resources;

    }

    @Override
    public int getCount() {
        // With a count of 1 the pager only asks for position 0, so the title cases for positions 1
        // to 3 are reached only if something asks for them directly.
        return 1;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        Fragment fragment = new SekolahPageFragment();
        // The position goes into the bundle under ARG_POSITION so the fragment can tell which page
        // it is showing.
        args.putInt(SekolahPageFragment.ARG_POSITION, position);

        if (fragment != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Any position outside 0 to 3 matches no case, so null is returned as the title.
        String title = null;
        switch (position) {
            case 0:
                title = resources.getString(R.string.page_sekolah);
                break;

            case 1:
                title = resources.getString(R.string.page_sekolah_rujukan);
                break;

            case 2:
                title = resources.getString(R.string.page_sekolah_pesantren);
                break;

            case 3:
                title = "Sekolah";
                break;
        }
        return title;
    }

}
