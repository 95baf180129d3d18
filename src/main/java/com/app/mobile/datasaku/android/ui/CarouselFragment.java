/*
 * Hosts a ViewPager whose pages come from BootstrapPagerAdapter. The adapter uses this fragment's
 * child fragment manager, so this fragment, not the activity, owns the pages.
 */
package com.app.mobile.datasaku.android.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.mobile.datasaku.android.R;

/**
 * The pages of the drawer screen, in a pager of {@link BootstrapPagerAdapter}.
 */
public class CarouselFragment extends Fragment {

    private ViewPager pager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.carousel_view, container, false);
        pager = (ViewPager) view.findViewById(R.id.vp_pages);
        // A new adapter is made every time the view is created, because the pager is recreated
        // along with the view.
        pager.setAdapter(new BootstrapPagerAdapter(getResources(), getChildFragmentManager(), getActivity()));
        return view;
    }

    /**
     * The position of the page shown; 0 before the pager exists.
     */
    public int getCurrentActiveItem() {
        return pager == null ? 0 : pager.getCurrentItem();
    }
}
