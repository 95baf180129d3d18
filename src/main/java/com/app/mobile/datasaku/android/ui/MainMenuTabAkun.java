/*
 * Account tab of the main menu. onCreateView binds the views, loads the avatar and wires the
 * logout button, and onResume fills name, email and account type from LocalData and the device's
 * accounts. Logout removes every account of the app's account type from AccountManager and
 * relaunches the app. getUsername gives the part before "@" of the first such account's name.
 */
package com.app.mobile.datasaku.android.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.mobile.datasaku.android.BootstrapServiceProvider;
import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.authenticator.LogoutService;
import com.app.mobile.datasaku.android.core.BootstrapService;
import com.app.mobile.datasaku.android.core.LocalData;
import com.squareup.picasso.Picasso;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class MainMenuTabAkun extends Fragment {

	private static final String FORCE_REFRESH = "forceRefresh";

	@Inject BootstrapService bootstrapService;
	@Inject BootstrapServiceProvider serviceProvider;

	protected LocalData localData;

	protected TextView nama_pengguna;
    protected TextView jenis_pengguna;
    protected TextView email_pengguna;
    protected ImageView user_pic;
	protected Button logoutButton;

    private AccountManager accountManager;

	private boolean userHasAuthenticated = false;
	protected String nama;
    protected String email;
    protected String jenis;

    @Inject protected LogoutService logoutService;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// localData is created here because onCreateView and onResume read it.
		accountManager = AccountManager.get(getActivity());
        localData = new LocalData(getActivity());

	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.main_menu_activity_tabakun, container, false);

        user_pic = (ImageView) view.findViewById(R.id.user_pic);
		nama_pengguna = (TextView) view.findViewById(R.id.nama_pengguna);
        email_pengguna = (TextView) view.findViewById(R.id.email_pengguna);
        jenis_pengguna = (TextView) view.findViewById(R.id.asal_pengguna);

        Log.d("takAkun", "url=========http://avatar-host.example/" + localData.getStringData("avatarUrl"));

        // The avatar URL is a fixed host plus the stored avatarUrl; if avatarUrl is null, string
        // concatenation appends the text "null". Picasso loads the image into user_pic without
        // blocking this method.
        Picasso.with(getContext())
                .load("http://avatar-host.example/" + localData.getStringData("avatarUrl"))
                .into(user_pic);

        logoutButton = (Button) view.findViewById(R.id.logout_button);
		logoutButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				handleLogout();
			}
		});

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
        // Read here, so the tab shows the account of a login that returns to the main menu.
        // A null username, or a null or empty email, is shown as "-".
        nama = (localData.getStringData("username") != null) ? localData.getStringData("username")  : "-" ;
        email = (localData.getStringData("email") != null && !"".equals(localData.getStringData("email"))) ? localData.getStringData("email") : "-";
        // "Akun Terverifikasi" needs a non-null username in LocalData and an account name whose
        // part before "@" is neither "data" nor empty, ignoring case; for example an account
        // "data@host" gives "Akun Umum". getUsername queries AccountManager once for each of its
        // two calls.
        jenis = (localData.getStringData("username") != null && !getUsername().equalsIgnoreCase("data") && !getUsername().equalsIgnoreCase("")) ? "Akun Terverifikasi" : "Akun Umum";

		nama_pengguna.setText(nama);
        email_pengguna.setText(email);
        jenis_pengguna.setText(jenis);
	}

	public void handleLogout() {

		// Each account is matched by the app's account type, and removal is only requested, with
		// no callback, so restartApp can run before the removals finish.
		Account[] datasakuAccounts = accountManager.getAccountsByType("com.app.mobile.datasaku.android");
        for (Account availableAccount : datasakuAccounts) {
            accountManager.removeAccount(availableAccount, null, null);
        }

		restartApp();
	}

    private void restartApp() {
        // Relaunches through the app's own launcher intent, with CLEAR_TASK and CLEAR_TOP added.
        Intent i = getActivity().getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getActivity().getBaseContext().getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    public String getUsername() {
        AccountManager manager = AccountManager.get(getActivity());
        Account[] accounts = manager.getAccountsByType("com.app.mobile.datasaku.android");
        List<String> possibleEmails = new LinkedList<String>();

        for (Account account : accounts) {
            possibleEmails.add(account.name);
        }

        // Only the first account is used. For "budi@mail" split gives ["budi", "mail"] and "budi"
        // is returned; a name without "@" is returned whole; the name "@" splits to an empty
        // array, so the length check returns "".
        if(!possibleEmails.isEmpty() && possibleEmails.get(0) != null){
            String[] parts = possibleEmails.get(0).split("@");
            return (parts.length > 0 && parts[0] != null)?parts[0] : "";
        }else{
            return "";
        }
    }
}
