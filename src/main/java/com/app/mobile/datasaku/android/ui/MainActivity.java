/*
 * Runs the app's main screen: a navigation drawer, a carousel pager, and a floating button that
 * opens a search panel inside an indefinite Snackbar. The panel's spinners cascade province to
 * kabupaten and bidang to program to paket. Each selection is saved to LocalData and starts a
 * background SafeAsyncTask that asks bootstrapService for the next list, stores it in a shared
 * list field, and then rebinds the matching spinner's adapter on the UI thread. Pressing Cari
 * saves the remaining criteria to LocalData and asks the refresh listener registered for the
 * pager's current page to reload. onCreate starts the province and kabupaten fetches, a version
 * check and an authentication check.
 */
package com.app.mobile.datasaku.android.ui;

import android.accounts.OperationCanceledException;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.app.mobile.datasaku.android.BootstrapApplication;
import com.app.mobile.datasaku.android.BootstrapServiceProvider;
import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.core.BootstrapService;
import com.app.mobile.datasaku.android.core.LocalData;
import com.app.mobile.datasaku.android.events.NavItemSelectedEvent;
import com.app.mobile.datasaku.android.ui.adapter.BidangListAdapter;
import com.app.mobile.datasaku.android.ui.adapter.DrawerMainNavAdapter;
import com.app.mobile.datasaku.android.ui.adapter.JurusanListAdapter;
import com.app.mobile.datasaku.android.ui.adapter.KabupatenListAdapter;
import com.app.mobile.datasaku.android.ui.adapter.ProgramListAdapter;
import com.app.mobile.datasaku.android.ui.adapter.ProvinsiListAdapter;
import com.app.mobile.datasaku.android.ui.model.AppVersion;
import com.app.mobile.datasaku.android.ui.model.BidangKeahlian;
import com.app.mobile.datasaku.android.ui.model.Jurusan;
import com.app.mobile.datasaku.android.ui.model.Kabupaten;
import com.app.mobile.datasaku.android.ui.model.ProgramKeahlian;
import com.app.mobile.datasaku.android.ui.model.Provinsi;
import com.app.mobile.datasaku.android.util.SafeAsyncTask;
import com.app.mobile.datasaku.android.util.Toaster;
import com.app.mobile.datasaku.android.util.UIUtils;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;

import timber.log.Timber;

/**
 * Most state lives in fields that the search panel's listeners, the background tasks and the
 * drawer share, so the order in which onCreate assigns them matters.
 */
public class MainActivity extends BootstrapActivity {



	/**
	 * Both injected fields are filled by BootstrapApplication.component().inject in onCreate,
	 * which runs before any fetch task can call bootstrapService.
	 */
	@Inject BootstrapService bootstrapService;
	@Inject BootstrapServiceProvider serviceProvider;
    // Tells if a user has authenticated
	private boolean userHasAuthenticated = false;

	/**
	 * Created only while null and never reset here, so the province list is fetched at most once
	 * per activity instance.
	 */
	private SafeAsyncTask<Boolean> authenticationTaskGetProv;
	/**
	 * Replaced on every GetDataKab call; setting the old reference to null does not cancel a task
	 * that is already running.
	 */
	private SafeAsyncTask<Boolean> authenticationTaskGetKab;

	/**
	 * One slot shared by all three GetDataBidang levels, so a level 2 request replaces the
	 * reference to a level 1 task that may still be running.
	 */
	private SafeAsyncTask<Boolean> authenticationTaskUmum;
	

	/**
	 * Created in onCreate but placed in R.id.container only by drawer item 1; its
	 * getCurrentActiveItem chooses which refresh listener a search notifies.
	 */
	protected CarouselFragment mainPager;

	private NavigationDrawerFragment navigationDrawerFragment;

	/**
	 * Backs the search criteria and UI flags under string keys such as "snackbar", "UserMode" and
	 * the saved filter values, which other screens can read.
	 */
	LocalData datapencariansekolah;
	private String baseUrl;
	/**
	 * Implemented by pager pages that reload when a search is submitted; onRefresh receives the
	 * page position that was active.
	 */
	public interface FragmentRefreshListener{
	    void onRefresh(int position);
	}

	/**
	 * Two slots: position 0 maps to the first slot and every other position maps to the second.
	 */
	private FragmentRefreshListener fragmentRefreshListener_0;
	private FragmentRefreshListener fragmentRefreshListener_1;

	/**
	 * Example: a position of 0 returns the first slot, and 1, 2 or -1 all return the second. The
	 * result is null until a page registers, so callers must check.
	 */
	public FragmentRefreshListener getFragmentRefreshListener(int position){
		if (position==0) {
			return fragmentRefreshListener_0;
		}else{
			return fragmentRefreshListener_1;
		}
	}

	private DrawerLayout drawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle drawerToggle;
	private CharSequence drawerTitle;
	private CharSequence title;

	/**
	 * Uses the same position mapping as the getter; registering again for a position replaces the
	 * earlier listener.
	 */
	public void setFragmentRefreshListener(FragmentRefreshListener fragmentRefreshListener, int position){
		if (position==0) {
			fragmentRefreshListener_0 = fragmentRefreshListener;
		}else{
			fragmentRefreshListener_1 = fragmentRefreshListener;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The window feature must be requested before super.onCreate and setContentView add
		// content, or the platform rejects it.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		super.onCreate(savedInstanceState);
		// Injection must precede GetDataProv and GetDataKab, because their tasks call
		// bootstrapService.
		BootstrapApplication.component().inject(this);

		datapencariansekolah = new LocalData(this);
		baseUrl = datapencariansekolah.getStringData("base_url");
		// Starts the initial fetches so the lists may already be filled when the user first opens
		// the search panel. At this point dropdown_kab is still null, so GetDataKab's onFinally
		// skips the rebind.
		GetDataProv();
		GetDataKab("0");

		mainPager = new CarouselFragment();

		//CheckVer
		checkAppVer();


		 // Switch to AdminTheme
        setTheme(R.style.Base_AdminTheme);

		if (isTablet()) {
			setContentView(R.layout.main_activity_tablet);
		} else {
			setContentView(R.layout.main_activity);
		}

		ButterKnife.bind(this);




		title = drawerTitle = getTitle();

		// Gives snackbarpencarian a non-null value before the floating button is ever tapped; the
		// button later replaces it with the real panel.
		snackbarpencarian = Snackbar.make(findViewById(R.id.container), "", Snackbar.LENGTH_INDEFINITE);

		// isTablet returns false, so this phone branch always runs. configureSnackbar must run
		// after setContentView because it looks up main_fab, and fab is assigned only there.
		if (!isTablet()) {

			configureSnackbar();
			configureDrawerMenu();


		// ListView
		mDrawerList = (ListView) findViewById(R.id.list_view);

		// Set a custom shadow that overlays the main content when the drawer opens
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The drawer layout must exist before the toggle below is built on it.
		drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);


		// Adding Header View to ListView
		View header = getLayoutInflater().inflate(R.layout.header_navigation_drawer, mDrawerList, false);
		// The header takes list position 0, which shifts every drawer click position up by one.
		mDrawerList.addHeaderView(header);


		// Drawer item click listeners
		mDrawerList.setAdapter(new DrawerMainNavAdapter(this));
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
		mDrawerList.setBackgroundResource(R.drawable.nav_background);

		//Drawer Width and items' height
		mDrawerList.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
		// Uses UIUtils.isTablet rather than the private isTablet, so the drawer width can still
		// follow the device.
		if (UIUtils.isTablet(this)) {
			mDrawerList.getLayoutParams().width = (int) getResources().getDimension(R.dimen.drawer_width_tablet);
		} else {
			mDrawerList.getLayoutParams().width = (int) getResources().getDimension(R.dimen.drawer_width_travel);
		}

		// The toggle shows drawerTitle while the drawer is open and title while it is closed, and
		// invalidates the menu each time.
		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.navigation_drawer_open,  R.string.navigation_drawer_close) {

			/** Called when a drawer has settled in a completely closed state. */
			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle(title);
				invalidateOptionsMenu(); // calls onPrepareOptionsMenu()
				syncState();
			}

			/** Called when a drawer has settled in a completely open state. */
			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle(drawerTitle);
				invalidateOptionsMenu(); // calls onPrepareOptionsMenu()
				syncState();
			}
		};

		if (!isTablet()) {
			// Aligns the hamburger indicator with the drawer's current open or closed state.
			drawerToggle.syncState();
		}

		// Set the drawer toggle as the DrawerListener
		drawerLayout.setDrawerListener(drawerToggle);

		// Show drawer only on app start up
		if (savedInstanceState == null) {
			// Opens the drawer only on a fresh start; after a recreation the saved state is
			// non-null and the drawer stays as it was.
			drawerLayout.openDrawer(mDrawerList);
		}
		}

		// The home button is enabled so the drawer toggle receives its taps in
		// onOptionsItemSelected.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		// Runs last, because its onSuccess calls initScreen, which reads fab.
		checkAuth();
	}

	private FloatingActionButton fab;

	private void configureDrawerMenu() {
	}
	private int getScreenWidth() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int height = displaymetrics.heightPixels;
		int width = displaymetrics.widthPixels;
		return width;
	}
	private Snackbar snackbarpencarian;
	private ProgressDialog mProgressDialog;

    /**
     * Wires the floating button so that each tap builds, wires and shows a new search panel.
     */
    private void configureSnackbar() {
		fab = (FloatingActionButton) findViewById(R.id.main_fab);
		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each tap builds a fresh snackbar and search view. The dropdown_* fields are
				// reassigned to the new spinners, so later rebinds affect only the latest panel.
				// The saved criteria go back to defaults, as the new panel's spinners show them.
				snackbarpencarian = null;
				MenuSekolahActivity.ResetDataPencarian(datapencariansekolah);
				snackbarpencarian = Snackbar.make(findViewById(R.id.container), "", Snackbar.LENGTH_INDEFINITE);
				Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbarpencarian.getView();

				// Inflated without a parent, then inserted at index 0 of the Snackbar's own layout
				// near the end of onClick, which places it before the Snackbar's built-in views.
				View snackView = getLayoutInflater().inflate(R.layout.sekolah_search_view, null);
				layout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.white));

				LinearLayout btnCari = (LinearLayout) snackView.findViewById(R.id.tombolcari);
				TextView btnClear = (TextView) snackView.findViewById(R.id.search_x);
				LinearLayout btnBatal = (LinearLayout) snackView.findViewById(R.id.tombolbatal);

				final TextView mFilters = (TextView) snackView.findViewById(R.id.activity_search_bar_shop_filters);
				final LinearLayout mFiltersLayout = (LinearLayout) snackView.findViewById(R.id.activity_search_bar_sekolah_filters_layout);
				final TextView mArrow = (TextView) snackView.findViewById(R.id.activity_search_bar_shop_arrow);

				final TextView mFilters_jurusan = (TextView) snackView.findViewById(R.id.activity_search_bar_shop_filters_jurusan);
				final LinearLayout mFiltersLayout_jurusan = (LinearLayout) snackView.findViewById(R.id.activity_search_bar_sekolah_filters_layout_jurusan);
				final TextView mArrow_jurusan = (TextView) snackView.findViewById(R.id.activity_search_bar_shop_arrow_jurusan);

				final TextView mFilter_khusus = (TextView) snackView.findViewById(R.id.activity_search_bar_filter_khusus);
				final LinearLayout  mFilterLayout_khusus = (LinearLayout) snackView.findViewById(R.id.activity_search_bar_sekolah_filters_layout_khusus);
				final TextView mArrow_filter_khusus = (TextView) snackView.findViewById(R.id.activity_search_bar_filter_khusus_arrow);

				dropdown_prov = (Spinner) snackView.findViewById(R.id.custom_spinner_prov);
				dropdown_kab = (Spinner) snackView.findViewById(R.id.custom_spinner_kab);

				dropdown_bidang = (Spinner) snackView.findViewById(R.id.custom_spinner_bidang);
				dropdown_program = (Spinner) snackView.findViewById(R.id.custom_spinner_program);
				dropdown_paket = (Spinner) snackView.findViewById(R.id.custom_spinner_paket);

				// Level 1 loads the bidang list; its onSuccess rebinds dropdown_bidang, and the
				// spinner's selection report then starts the level 2 fetch below.
				GetDataBidang(1,"");
				dropdown_bidang.setOnItemSelectedListener(
						new AdapterView.OnItemSelectedListener() {
							@Override
							public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
								// The downstream spinners are cleared first so they do not show
								// options from the previous bidang while the new list loads.
								dropdown_program.setAdapter(null);
								dropdown_paket.setAdapter(null);
								// Example: choosing position 2 fetches the programs for
								// dataBidangKeahlian.get(2)'s id and saves that id under "bid".
								GetDataBidang(2,String.valueOf(dataBidangKeahlian.get(position).getBidangid()));
								datapencariansekolah.saveData("bid",dataBidangKeahlian.get(position).getBidangid());
							}

							@Override
							public void onNothingSelected(AdapterView<?> parent) {
							}
						}
				);

				dropdown_program.setOnItemSelectedListener(
						new AdapterView.OnItemSelectedListener() {
								@Override
							public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
								// Same cascade one level down: level 3 fetches the jurusan list
								// for the chosen program, and the program id is saved under "pid".
								dropdown_paket.setAdapter(null);
								GetDataBidang(3,String.valueOf(dataProgramKeahlian.get(position).getProgramid()));
								datapencariansekolah.saveData("pid",dataProgramKeahlian.get(position).getProgramid());
							}

							@Override
							public void onNothingSelected(AdapterView<?> parent) {
							}
						}
				);

				dropdown_paket.setOnItemSelectedListener(
						new AdapterView.OnItemSelectedListener() {
								@Override
							public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
									// The last level only records its choice under "jid" and
									// starts no fetch.
									datapencariansekolah.saveData("jid",dataPaketKeahlian.get(position).getJurusanid());
							}

							@Override
							public void onNothingSelected(AdapterView<?> parent) {
							}
						}
				);


				// The province and kabupaten spinners are bound and given listeners only if the
				// province fetch has already finished. Otherwise they stay empty for this panel.
				if(dataProvinsi != null){
					dropdown_prov.setAdapter(new ProvinsiListAdapter(getLayoutInflater(), dataProvinsi));
					dropdown_kab.setAdapter(new KabupatenListAdapter(getLayoutInflater(), dataKabupaten));

					dropdown_prov.setOnItemSelectedListener(
							new AdapterView.OnItemSelectedListener() {
								@Override
							public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

									// Clears the current kabupaten list and spinner, then fetches
									// the kabupaten for the chosen province code. GetDataKab's
									// onFinally rebinds dropdown_kab once that fetch ends.
									dataKabupaten = null;
									dropdown_kab.setAdapter(null);
									GetDataKab(dataProvinsi.get(position).getKode());
									datapencariansekolah.saveData("kodeProv",dataProvinsi.get(position).getKode());
									datapencariansekolah.saveData("namaProv",dataProvinsi.get(position).getNama());
								}

								@Override
								public void onNothingSelected(AdapterView<?> parent) {
								}
							}
					);

					dropdown_kab.setOnItemSelectedListener(
							new AdapterView.OnItemSelectedListener() {
								@Override
							public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
									// Stores both the code and the name of the chosen kabupaten,
									// in the same way as the province pair above.
									datapencariansekolah.saveData("kodeKab",dataKabupaten.get(position).getKode());
									datapencariansekolah.saveData("namaKab",dataKabupaten.get(position).getNama());
								}

								@Override
								public void onNothingSelected(AdapterView<?> parent) {
								}
							}
					);
				}

				// The arrow flips the section's visibility and its chevron text on every tap; the
				// two flips are independent of each other.
				mArrow.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (mFiltersLayout.getVisibility() == View.VISIBLE) {
							mFiltersLayout.setVisibility(View.GONE);                        } else {
							mFiltersLayout.setVisibility(View.VISIBLE);
					}

					if (mArrow.getText().toString().equals(getString(R.string.material_icon_chevron_up)))
					{
						mArrow.setText(getString(R.string.material_icon_chevron_down));
					} else
					{
						mArrow.setText(getString(R.string.material_icon_chevron_up));
					}
					}
				});

				mArrow_jurusan.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (mFiltersLayout_jurusan.getVisibility() == View.VISIBLE) {
								mFiltersLayout_jurusan.setVisibility(View.GONE);                        } else {
								mFiltersLayout_jurusan.setVisibility(View.VISIBLE);
							}

							if (mArrow_jurusan.getText().toString().equals(getString(R.string.material_icon_chevron_up)))
							{
								mArrow_jurusan.setText(getString(R.string.material_icon_chevron_down));
							} else
							{
								mArrow_jurusan.setText(getString(R.string.material_icon_chevron_up));
							}
						}
					});

				mArrow_filter_khusus.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (mFilterLayout_khusus.getVisibility() == View.VISIBLE) {
								mFilterLayout_khusus.setVisibility(View.GONE);                        } else {
								mFilterLayout_khusus.setVisibility(View.VISIBLE);
							}

							if (mArrow_filter_khusus.getText().toString().equals(getString(R.string.material_icon_chevron_up)))
							{
								mArrow_filter_khusus.setText(getString(R.string.material_icon_chevron_down));
							} else
							{
								mArrow_filter_khusus.setText(getString(R.string.material_icon_chevron_up));
							}
						}
					});

				// The label does the same toggle as its arrow, so a tap on either one collapses or
				// expands the same section.
				mFilters.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
					if (mFiltersLayout.getVisibility() == View.VISIBLE) {
						mFiltersLayout.setVisibility(View.GONE);                        } else {
						mFiltersLayout.setVisibility(View.VISIBLE);
				}

					if (mArrow.getText().toString().equals(getString(R.string.material_icon_chevron_up)))
				{
					mArrow.setText(getString(R.string.material_icon_chevron_down));
				} else
				{
					mArrow.setText(getString(R.string.material_icon_chevron_up));
				}
				}
				});

				mFilters_jurusan.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
					if (mFiltersLayout_jurusan.getVisibility() == View.VISIBLE) {
						mFiltersLayout_jurusan.setVisibility(View.GONE);                        } else {
						mFiltersLayout_jurusan.setVisibility(View.VISIBLE);
				}

					if (mArrow_jurusan.getText().toString().equals(getString(R.string.material_icon_chevron_up)))
				{
					mArrow_jurusan.setText(getString(R.string.material_icon_chevron_down));
				} else
				{
					mArrow_jurusan.setText(getString(R.string.material_icon_chevron_up));
				}
				}
				});

				mFilter_khusus.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
					if (mFilterLayout_khusus.getVisibility() == View.VISIBLE) {
						mFilterLayout_khusus.setVisibility(View.GONE);                        } else {
						mFilterLayout_khusus.setVisibility(View.VISIBLE);
				}

					if (mArrow_filter_khusus.getText().toString().equals(getString(R.string.material_icon_chevron_up)))
				{
					mArrow_filter_khusus.setText(getString(R.string.material_icon_chevron_down));
				} else
				{
					mArrow_filter_khusus.setText(getString(R.string.material_icon_chevron_up));
				}
				}
				});

				final EditText searchTxt = (EditText) snackView.findViewById(R.id.search_field);
				final ToggleButton sts_negeri = (ToggleButton) snackView.findViewById(R.id.sts_negeri);
				final ToggleButton sts_swasta = (ToggleButton) snackView.findViewById(R.id.sts_swasta);

				final CheckBox cPes = (CheckBox) snackView.findViewById(R.id.checkBoxPesantren);
				final CheckBox cRuj = (CheckBox) snackView.findViewById(R.id.checkBoxRujukan);
				final CheckBox c3t = (CheckBox) snackView.findViewById(R.id.checkBox3t);
				final CheckBox cRevit = (CheckBox) snackView.findViewById(R.id.checkBoxRevit);

				final CheckBox cPrestN = (CheckBox) snackView.findViewById(R.id.checkBoxPrestNasional);
				final CheckBox cPrestI = (CheckBox) snackView.findViewById(R.id.checkBoxPrestInternasional);
				final CheckBox cPrestP = (CheckBox) snackView.findViewById(R.id.checkBoxPrestProvinsi);
				final CheckBox cPrestK = (CheckBox) snackView.findViewById(R.id.checkBoxPrestKabkota);

				final CheckBox cFasilitasAS = (CheckBox) snackView.findViewById(R.id.checkBoxAsrama);
				final CheckBox cFasilitasED = (CheckBox) snackView.findViewById(R.id.checkBoxEdotel);

				final EditText searchJmlSiswa = (EditText) snackView.findViewById(R.id.filter_jml_siswa);
				final ToggleButton searchOpJmlSiswa = (ToggleButton) snackView.findViewById(R.id.operator_filter_jml_siswa);

				// Dismissing the panel fires the onDismissed callback below, which clears the
				// "snackbar" flag.
				btnBatal.setOnClickListener(
					new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						snackbarpencarian.dismiss();
					}
				});

				// Clears only the text field; spinners, toggles and checkboxes keep their current
				// state.
				btnClear.setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								searchTxt.setText("");
							}
						});



				// Turns the panel's widgets into saved criteria, notifies the active page and
				// closes the panel.
				btnCari.setOnClickListener(
						new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						String n = "";
						if (searchTxt.getText().toString() != "") {
							n = searchTxt.getText().toString();
						}

						String sts = "0";
						// The count operator defaults to "<" and becomes ">" when the operator
						// toggle is checked.
						String s = "<";
						if(searchOpJmlSiswa.isChecked()){
							s = ">";
						}

						// Neither toggle checked gives "0", negeri only gives "1" and swasta only
						// gives "2"; when both are checked the final check overrides the "2" back
						// to "0".
						if(sts_negeri.isChecked()){
							sts = "1";
						}
						if(sts_swasta.isChecked()){
							sts = "2";
						}
						if(sts_negeri.isChecked() && sts_swasta.isChecked()){
							sts = "0";
						}

						// Each checked box appends its fixed code in a fixed order with no
						// separator. Example: cPes and c3t checked give "FPF3T", and no boxes
						// checked gives "".
						String FKS = "";
						if(cPes.isChecked()){FKS += "FP";}
						if(cRuj.isChecked()){FKS += "FR";}
						if(c3t.isChecked()){FKS += "F3T";}
						if(cRevit.isChecked()){FKS += "FV";}

						// Built the same way from the four prestasi boxes; for example TN and TK
						// checked give "TNTK".
						String FPS = "";
						if(cPrestN.isChecked()){FPS += "TN";}
						if(cPrestI.isChecked()){FPS += "TI";}
						if(cPrestP.isChecked()){FPS += "TP";}
						if(cPrestK.isChecked()){FPS += "TK";}

						// With both boxes checked the result is "ASED".
						String FFS = "";
						if(cFasilitasAS.isChecked()){FFS += "AS";}
						if(cFasilitasED.isChecked()){FFS += "ED";}

						datapencariansekolah.saveData("searchText",n);
						datapencariansekolah.saveData("sts",sts);
						// Saved as the raw field text, which may be empty; the operator is saved
						// separately under "op_jml_siswa".
						datapencariansekolah.saveData("jml_siswa",String.valueOf(searchJmlSiswa.getText()));
						datapencariansekolah.saveData("op_jml_siswa",s);
						datapencariansekolah.saveData("FKS",FKS);
						datapencariansekolah.saveData("FPS",FPS);
						datapencariansekolah.saveData("FFS",FFS);

						// Signals to readers of LocalData that the criteria came from a submitted
						// search.
						datapencariansekolah.saveData("stateButtonSearchClicked","1");

						// Example: if the pager's active item is 1,
						// fragmentRefreshListener_1.onRefresh(1) runs. If no listener is
						// registered for that slot, nothing is refreshed.
						if(getFragmentRefreshListener(mainPager.getCurrentActiveItem()) != null){
							getFragmentRefreshListener(mainPager.getCurrentActiveItem()).onRefresh(mainPager.getCurrentActiveItem());
						}

						// Dismissal comes after the saves, so the onDismissed callback clears the
						// "snackbar" flag only once the criteria are stored.
						snackbarpencarian.dismiss();

					}
				});

				layout.addView(snackView, 0);

				// Keeps the "snackbar" flag in step with the panel: it is set to
				// "pencariansekolah" while the panel is shown and emptied when it is dismissed.
				// onBackPressed reads this flag.
				snackbarpencarian.setCallback(new Snackbar.Callback() {
					@Override
					public void onDismissed(Snackbar snackbar, int event) {
						datapencariansekolah.saveData("snackbar","");
					}

					@Override
					public void onShown(Snackbar snackbar) {
						datapencariansekolah.saveData("snackbar","pencariansekolah");
					}
				});
				snackbarpencarian.show();
			}
		});
	}

	/**
	 * Builds a new adapter over whatever dataKabupaten holds now; clearing the adapter first drops
	 * the old one.
	 */
	public void reBindKabAdapter() {
		dropdown_kab.setAdapter(null);
		dropdown_kab.setAdapter(new KabupatenListAdapter(getLayoutInflater(), dataKabupaten));
		dropdown_kab.forceLayout();
	}

	private Spinner dropdown_prov;
	private Spinner dropdown_kab;
	private Spinner dropdown_bidang;
	private Spinner dropdown_program;
	private Spinner dropdown_paket;

	/**
	 * Returns the installed versionCode, or 0 if the package manager cannot find this package.
	 */
	public int getCurrentVersionCode(){
		int currentVersionCode = 0;
		try {
			// ---get the package info---
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(),0);
			currentVersionCode = pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return currentVersionCode;
	}

	private AppVersion appVersion = null;
	/**
	 * The background call stores the server's AppVersion in appVersion; onSuccess then compares it
	 * with the installed code on the UI thread.
	 */
	private void checkAppVer(){

		new SafeAsyncTask<Boolean>() {
			@Override
			public Boolean call() throws Exception {

				appVersion = bootstrapService.checkAppVersion(getCurrentVersionCode());

				return true;
			}
			@Override
			protected void onException(final Exception e) throws RuntimeException {
				super.onException(e);
				// A cancelled operation closes the activity; other exceptions get only the base
				// class handling.
				if (e instanceof OperationCanceledException) {
					finish();
				}
			}
			@Override
			protected void onSuccess(final Boolean hasAuthenticated) throws Exception {
				// The server's version_code string is parsed as an int. Both branches show
				// appVersion's content as a long toast.
				if(getCurrentVersionCode() < Integer.parseInt(appVersion.getVersion_code())){
					// newer version available
					Toaster.showLong(MainActivity.this, appVersion.getContent());
				}else{
					// latest version installed
					Toaster.showLong(MainActivity.this, appVersion.getContent());
				}
			}
		}.execute();
	}

	/**
	 * Level 1 loads bidang (id is ignored), level 2 loads programs for a bidang id, and level 3
	 * loads the jurusan list for a program id. Any other level fetches nothing and rebinds
	 * nothing. Example: GetDataBidang(2, "7") fills dataProgramKeahlian and then calls
	 * reBindProgramKeahlianAdapter.
	 */
	public void GetDataBidang(final int level, final String id){

		if(authenticationTaskUmum != null){

			// Dropping the reference does not stop the earlier task, which still writes its own
			// list and rebinds its own spinner when it finishes.
			authenticationTaskUmum = null;

		}

		authenticationTaskUmum = new SafeAsyncTask<Boolean>() {

			@Override
			public Boolean call() throws Exception {
				if (level == 1) {
					dataBidangKeahlian = bootstrapService.getBidangKeahlian();
				}else if(level == 2){
					dataProgramKeahlian = bootstrapService.getProgramKeahlian(id);
				}else if(level == 3){
					dataPaketKeahlian = bootstrapService.getDaftarJurusan(id);
				}


				return true;
			}

			// A failed request shows the connection-lost message; the list field keeps its previous
			// value and no spinner is rebound.
			@Override
			protected void onException(final Exception e) throws RuntimeException {
				// Only a RetrofitError produces a message; any other exception type is ignored
				// without feedback.
				if (e instanceof RetrofitError) {
					Throwable cause = e.getCause() != null ? e.getCause() : e;
					if (cause != null) {
						Toaster.showLong(MainActivity.this, "Koneksi terputus !");
					}
				}
			}

			@Override
			public void onSuccess(Boolean authSuccess) {
				// Runs on the UI thread and rebinds only the spinner whose list this task filled.
				if (level == 1) {
					reBindBidangKeahlianAdapter();
				}else if(level == 2){
					reBindProgramKeahlianAdapter();
				}else if(level == 3){
					reBindBidangPaketAdapter();
				}

			}

			@Override
			protected void onFinally() throws RuntimeException {

			}
		};

		authenticationTaskUmum.execute();

	}

	/**
	 * Each of the three rebind methods swaps in a new adapter over the list field as it stands and
	 * asks the spinner to lay itself out again.
	 */
	public void reBindBidangPaketAdapter() {
		dropdown_paket.setAdapter(null);
		dropdown_paket.setAdapter(new JurusanListAdapter(getLayoutInflater(), dataPaketKeahlian));
		dropdown_paket.forceLayout();
	}

	public void reBindBidangKeahlianAdapter() {
		dropdown_bidang.setAdapter(null);
		dropdown_bidang.setAdapter(new BidangListAdapter(getLayoutInflater(), dataBidangKeahlian));
		dropdown_bidang.forceLayout();
	}

	public void reBindProgramKeahlianAdapter() {
		dropdown_program.setAdapter(null);
		dropdown_program.setAdapter(new ProgramListAdapter(getLayoutInflater(), dataProgramKeahlian));
		dropdown_program.forceLayout();
	}

	/**
	 * These lists are null until their first fetch succeeds. The background calls write them, and
	 * the spinner listeners read them by selected position.
	 */
	private List<Provinsi> dataProvinsi = null;
	private List<Kabupaten> dataKabupaten = null;

	private List<BidangKeahlian> dataBidangKeahlian = null;
	private List<ProgramKeahlian> dataProgramKeahlian = null;
	private List<Jurusan> dataPaketKeahlian = null;

	/**
	 * Failures are caught silently, so dataProvinsi stays null and later search panels leave the
	 * province spinner unbound.
	 */
	public void GetDataProv(){

		if(authenticationTaskGetProv == null){

			authenticationTaskGetProv = new SafeAsyncTask<Boolean>() {

				@Override
				public Boolean call() throws Exception {
					// The list is replaced as a whole by the service's result; the log line runs
					// after the request has returned.
					dataProvinsi = bootstrapService.getRawProv();

					Log.i("datasaku-msg","start Prov");

					return true;
				}

				@Override
				protected void onException(final Exception e) throws RuntimeException {
					if (e instanceof RetrofitError) {
						Throwable cause = e.getCause() != null ? e.getCause() : e;
						if (cause != null) {
						}
					}
				}

				@Override
				public void onSuccess(Boolean authSuccess) {
				}

				@Override
				protected void onFinally() throws RuntimeException {

				}
			};

			authenticationTaskGetProv.execute();
		}
	}

	/**
	 * Accepts any province code, including the "0" passed from onCreate. A failed request leaves
	 * dataKabupaten as it was, which the province listener may already have set to null.
	 */
	public void GetDataKab(final String kodeProv){



		if(authenticationTaskGetKab != null){

			authenticationTaskGetKab = null;

		}

		authenticationTaskGetKab = new SafeAsyncTask<Boolean>() {

			@Override
			public Boolean call() throws Exception {
				dataKabupaten = bootstrapService.getRawKab(kodeProv);
				Log.i("verwil getkab->kodeprov",kodeProv);

				return true;
			}

			@Override
			protected void onException(final Exception e) throws RuntimeException {
				if (e instanceof RetrofitError) {
					Throwable cause = e.getCause() != null ? e.getCause() : e;
					if (cause != null) {
					}
				}
			}

			@Override
			public void onSuccess(Boolean authSuccess) {

			}

			// Rebinding happens in onFinally, so the kabupaten spinner is rebound whether the
			// fetch succeeded or failed. The first fetch, from onCreate, may end before any search
			// panel has built that spinner.
			@Override
			protected void onFinally() throws RuntimeException {
				if (dropdown_kab != null) {
					reBindKabAdapter();
				}
			}
		};

		authenticationTaskGetKab.execute();
	}

	/**
	 * Returns false, so every isTablet check in this class takes the phone path.
	 */
	private boolean isTablet() {
		return false;
	}

	@Override
	public void onBackPressed() {
		// An empty flag means no panel is showing, and Back is handled normally. Otherwise the
		// flag is compared with "pencariansekolah" to decide whether to dismiss the panel.
		if(!datapencariansekolah.getStringData("snackbar").equalsIgnoreCase("")){
			if(datapencariansekolah.getStringData("snackbar") == "pencariansekolah"){
				snackbarpencarian.dismiss();
			}else{
				super.onBackPressed();
			}
		}else{
			super.onBackPressed();
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// drawerToggle exists only on the phone path, so this guard matches the branch in onCreate
		// where it is created.
		if (!isTablet()) {
			drawerToggle.onConfigurationChanged(newConfig);
		}
	}

	/**
	 * Called after the authentication check; hides the search button
	 * once the user has authenticated.
	 */
	private void initScreen() {
		Log.d("modeUser=","masukkkk initScreen===");
		// fab was assigned in configureSnackbar during onCreate, before checkAuth could finish.
		if (userHasAuthenticated) {
			fab.setVisibility(View.GONE);

		}
	}

	/**
	 * The result becomes userHasAuthenticated, and initScreen acts on it on the UI thread.
	 */
	private void checkAuth() {
		new SafeAsyncTask<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				Log.d("modeUser=","masukk Boolean call=====");
				// The service is requested before UserMode is checked, so getService runs even
				// when the method then returns false.
				BootstrapService svc = serviceProvider.getService(MainActivity.this);

				if (datapencariansekolah.getStringData("UserMode") == "") {
					Log.d("modeUser=","masukk Boolean call usermode kosong=====");
					return false;
				}
				Log.d("modeUser=","masukk Boolean call else=====");
				return svc != null;
			}
			@Override
			protected void onException(final Exception e) throws RuntimeException {
				super.onException(e);
				if (e instanceof OperationCanceledException) {
					// User cancelled the authentication process (back button,
					// etc).
					// Since we can't move forward, we'll close the activity.
					finish();
				}
			}
			@Override
			protected void onSuccess(final Boolean hasAuthenticated) throws Exception {
				super.onSuccess(hasAuthenticated);

				Log.d("modeUser=",datapencariansekolah.getStringData("UserMode"));
				// The value is stored before initScreen runs, because initScreen reads the field
				// rather than taking a parameter.
				userHasAuthenticated = hasAuthenticated;
				initScreen();
			}
		}.execute();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (!isTablet()) {
			// The toggle gets the first chance at every item, so a tap on the hamburger opens or
			// closes the drawer before the switch runs.
			if (drawerToggle.onOptionsItemSelected(item)) {
				return true;
			}
		}

		// R.id.timer opens settings, home is consumed here, and any other item goes to the
		// superclass.
		switch (item.getItemId()) {
			case R.id.timer:
				navigateToSettings();
				return true;
			case android.R.id.home:
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Click positions count the header as 0: position 1 shows the pager, 4 opens settings, 5 opens
	 * about, and any other position only closes the drawer.
	 */
	private class DrawerItemClickListener implements ListView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			FragmentManager fragmentManager = getSupportFragmentManager();

			switch (position) {
				case 1:
					// The same mainPager instance is put back each time item 1 is chosen, and the
					// search button is shown again.
					fragmentManager.beginTransaction().replace(R.id.container, mainPager).commit();
					fab.setVisibility(View.VISIBLE);
					break;
				case 4:
					navigateToSettings();
					fab.setVisibility(View.GONE);
					break;

				case 5:
					navigateToAbout();
					break;
			}

			// Runs for every position, including ones no case handles, so any tap closes the
			// drawer.
			drawerLayout.closeDrawer(mDrawerList);
		}
	}
	private void navigateToTimer() {
	}
	/**
	 * Starts SettingsActivity on top of this activity, which stays on the back stack.
	 */
	private void navigateToSettings() {
		Intent i = new Intent(this,SettingsActivity.class);
		startActivity(i);
	}
	private void navigateToAbout() {
		Intent i = new Intent(this, AboutActivity.class);
		startActivity(i);
	}
	/**
	 * Event Handler for Navigation View item's selection
	 *
	 * @param event invokes event to triggers on particular item click
	 */
	@Subscribe
	public void onNavigationItemSelected(NavItemSelectedEvent event) {

		// Logs the selected position; only position 1 is routed, to navigateToTimer, and other
		// positions are only logged.
		Timber.d("Selected: %1$s", event.getItemPosition());
		switch (event.getItemPosition()) {
			case 1:
				navigateToTimer();
				break;
		}
	}
}
