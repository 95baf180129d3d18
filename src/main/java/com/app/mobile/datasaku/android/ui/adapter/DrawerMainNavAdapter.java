/*
 * Fixed ArrayAdapter of five row labels, three read from string resources and two written inline,
 * each shown with drawer_list_item.
 */
package com.app.mobile.datasaku.android.ui.adapter;

import android.widget.ArrayAdapter;

import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.ui.MainActivity;

/**
 * Rows of the navigation drawer under its header: the pages, settings and about, so that list
 * positions 1 to 3 are pages, 4 is settings and 5 is about.
 */
public class DrawerMainNavAdapter extends ArrayAdapter<String> {

    public DrawerMainNavAdapter(MainActivity activity) {
        // This order decides the position a click handler receives, so inserting a row shifts
        // settings and about to new positions.
        super(activity, R.layout.drawer_list_item, new String[]{
                activity.getString(R.string.page_sekolah),
                activity.getString(R.string.page_sekolah_rujukan),
                activity.getString(R.string.page_sekolah_pesantren),
                "Pengaturan",
                "Tentang"});
    }
}
