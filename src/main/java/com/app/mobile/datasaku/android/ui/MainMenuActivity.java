/*
 * Main menu screen. After injection it builds a two-page ViewPager (a home tab and an account tab)
 * with icon tabs, replaces the action bar content with a custom view, and starts a background
 * check of whether a user mode is stored. Clicks on menu views are routed by view id in
 * handleClickMenu, and two menus are gated on values in LocalData. The LocalData created in
 * onCreate is shared by the click handler and the background check, so onCreate must have run
 * before either.
 */
package com.app.mobile.datasaku.android.ui;

import android.accounts.OperationCanceledException;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.mobile.datasaku.android.BootstrapApplication;
import com.app.mobile.datasaku.android.BootstrapServiceProvider;
import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.core.BootstrapService;
import com.app.mobile.datasaku.android.core.LocalData;
import com.app.mobile.datasaku.android.ui.model.Berita;
import com.app.mobile.datasaku.android.util.SafeAsyncTask;
import com.app.mobile.datasaku.android.util.Toaster;
import com.app.mobile.datasaku.android.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MainMenuActivity extends BootstrapActivity {

    @Inject BootstrapService bootstrapService;
    @Inject
    BootstrapServiceProvider serviceProvider;


    LocalData datapencariansekolah;
    private String baseUrl;

    protected List<Berita> daftarBerita;
    protected MainMenuTabAwal tabAwal;

    protected TabLayout mainTab;
    protected ViewPager viewPager;
    private boolean userHasAuthenticated = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        super.onCreate(savedInstanceState);
        // Injection fills bootstrapService and serviceProvider; checkAuth's task reads
        // serviceProvider, so this has to run before checkAuth.
        BootstrapApplication.component().inject(this);

        // Both branches load the same layout, so tablets and phones currently get one screen.
        if (isTablet()) {
            setContentView(R.layout.main_menu_activity_layout);
        } else {
            setContentView(R.layout.main_menu_activity_layout);
        }

        ButterKnife.bind(this);

        datapencariansekolah = new LocalData(this);
        // base_url is read once here; later changes in LocalData are not seen by this activity.
        baseUrl = datapencariansekolah.getStringData("base_url");

        // The home fragment is created before createViewPager because that method adds it as page
        // 0.
        tabAwal = new MainMenuTabAwal();

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        mainTab = (TabLayout) findViewById(R.id.main_tabs);

        // createViewPager must run first: setupWithViewPager creates the tabs that createTabIcons
        // fetches with getTabAt(0) and getTabAt(1), which would otherwise return null.
        createViewPager(viewPager);
        createTabIcons();

        // Set up the action bar
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        // The custom action bar view is inflated with no parent and shown through
        // DISPLAY_SHOW_CUSTOM set just above.
        getSupportActionBar().setCustomView(LayoutInflater.from(this).inflate(R.layout.action_bar_custom_layout, null));
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);

        // Check if the user is already authenticated
        checkAuth();



    }

    private void createTabIcons() {

        // Each tab gets a TextView with only a top drawable; indices 0 and 1 match the two pages
        // added in createViewPager.
        TextView tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_text_tab, null);
        tabOne.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.main_menu_white_40x40, 0, 0);
        mainTab.getTabAt(0).setCustomView(tabOne);

        TextView tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_text_tab, null);
        tabTwo.setCompoundDrawablesWithIntrinsicBounds(0,
                R.drawable.user_white_48x48, 0, 0);
        mainTab.getTabAt(1).setCustomView(tabTwo);
    }



    private void createViewPager(ViewPager viewPager) {
        // The order of addFrag calls sets the page order, Awal at 0 and Akun at 1, and the titles
        // become the tab labels through setupWithViewPager.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(tabAwal, "Awal");
        adapter.addFrag(new MainMenuTabAkun(), "Akun");

        viewPager.setAdapter(adapter);
        mainTab.setupWithViewPager(viewPager);
    }


    private boolean isTablet() {
        return UIUtils.isTablet(this);
    }


    public void handleClickMenu(View v) {
        // UserMode is read again on every click, so a login or logout made elsewhere takes effect
        // at the next click.
        String modeUser =  datapencariansekolah.getStringData("UserMode");

        switch (v.getId()) {

            case R.id.menu_data_sekolah:
                startSelectedActivity(MenuSekolahActivity.class);
                break;

            case R.id.menu_data_rekap:
                startSelectedActivity(MenuRekapProvinsiActivity.class);
                break;

            case R.id.menu_data_bantuan:
                // Access needs UserMode "1" and wilayah "0", compared case-insensitively; for
                // example UserMode "1" with wilayah "3", or any other UserMode, gets the same
                // refusal toast.
                if (modeUser.equalsIgnoreCase("1")) {  //Login
                    if (datapencariansekolah.getStringData("wilayah").equalsIgnoreCase("0") ) {  //pusat
                        startSelectedActivity(MenuBantuanActivity.class);
                    } else{
                        Toaster.showLong(MainMenuActivity.this, "Mohon maaf,Anda tidak dapat menggunakan menu ini!");
                    }
                }else{
                    Toaster.showLong(MainMenuActivity.this, "Mohon maaf,Anda tidak dapat menggunakan menu ini!");
                }


                break;

            case R.id.menu_sebar_pesan:
                // Same two-step gate as the bantuan menu: UserMode "1" and wilayah "0", otherwise
                // the refusal toast.
                if (modeUser.equalsIgnoreCase("1")) {  //Login
                    if (datapencariansekolah.getStringData("wilayah").equalsIgnoreCase("0") ) {  //pusat
                        startSelectedActivity(MenuSebarPesanActivity.class);
                    } else{
                        Toaster.showLong(MainMenuActivity.this, "Mohon maaf,Anda tidak dapat menggunakan menu ini!");
                    }
                }else{
                    Toaster.showLong(MainMenuActivity.this, "Mohon maaf,Anda tidak dapat menggunakan menu ini!");
                }

                break;


            // Any other clicked id gets a short toast instead of opening a screen.
            default:
                Toaster.showShort(this, "Menu ini sedang dalam pengembangan!");
                break;


        }
    }

    private void startSelectedActivity(Class activityClass) {
            // The target is started with a plain explicit intent carrying no extras.
            Intent i = new Intent(this, activityClass);
            startActivity(i);
    }

    private void checkAuth() {
        // The task's answer is true only when UserMode is non-empty and serviceProvider returns a
        // non-null service; that answer is stored in userHasAuthenticated before initScreen runs.
        new SafeAsyncTask<Boolean>() {


            @Override
            public Boolean call() throws Exception {
                Log.d("modeUser=", "masukk Boolean call=====");

                // The service is fetched in every case, but its value matters only when UserMode
                // is non-empty.
                final BootstrapService svc = serviceProvider.getService(MainMenuActivity.this);

                 boolean hasAuthenticated = false;

                // "".equals(null) is false, so a null UserMode goes to the else branch and depends
                // only on svc.
                if ("".equals(datapencariansekolah.getStringData("UserMode"))) {
                    Log.d("modeUser=", "masukk Boolean call usermode kosong=====");
                    hasAuthenticated = false;
                }else {
                    Log.d("modeUser=", "masukk Boolean call else=====");
                    if (svc != null) {
                        hasAuthenticated = true;
                    }
                }


                return hasAuthenticated;

            }

            @Override
            protected void onException(Exception e) throws RuntimeException {
                super.onException(e);
                // An OperationCanceledException closes the activity; other exceptions are left to
                // super.onException.
                if (e instanceof OperationCanceledException) {
                   finish();
                    return;


                }
            }

            @Override
            protected void onSuccess(Boolean hasAuthenticated) throws Exception {
                super.onSuccess(hasAuthenticated);
                Log.d("modeUser=", datapencariansekolah.getStringData("UserMode"));
                // The flag is stored before initScreen because initScreen reads it.
                userHasAuthenticated = hasAuthenticated;
                initScreen();
            }
        }.execute();
    }

    private void initScreen() {
        Log.d("modeUser=" , "masukkkk initScreen===");
        if (userHasAuthenticated) {


        }

    }


    /**
     * Holds fragments and titles in two parallel lists indexed by page position. addFrag appends
     * to both, so they stay the same length, and the count comes from the fragment list. Pages
     * must be added before the adapter is set on the pager.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // The same fragment instance is returned for a position each time; a position past the
            // list size throws IndexOutOfBoundsException.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
