package com.app.mobile.datasaku.android.ui;

import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Fragment of the navigation drawer, with the preferences and the event bus injected.
 */
public class NavigationDrawerFragment extends Fragment {

    @Inject
    SharedPreferences prefs;
    @Inject
    Bus bus;
}
