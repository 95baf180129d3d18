/*
 * Injects a BootstrapService in onCreate and inflates its layout in onCreateView. No code here
 * binds the tiles; their handling lives outside this class.
 */
package com.app.mobile.datasaku.android.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.mobile.datasaku.android.BootstrapApplication;
import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.core.BootstrapService;

import javax.inject.Inject;

/**
 * Home tab of the main menu: the four menu tiles, whose clicks go to the activity's
 * handleClickMenu.
 */
public class MainMenuTabAwal extends Fragment {

    @Inject
    BootstrapService bootstrapService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate comes before onCreateView, so bootstrapService is set before any view code
        // could use it.
        BootstrapApplication.component().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.main_menu_tab_awal, container, false);
    }
}
