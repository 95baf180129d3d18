/*
 * Registration screen that receives a Firebase token from the screen that starts it. The user
 * enters a name and email and picks a user type from a string-array resource. handleRegistrasi
 * sends these, with the token and the SDK level, through BootstrapService on a SafeAsyncTask. The
 * reply is kept in userRegistrasi, which finishSendingData reads after the task to store the
 * FCM_ID flag, show the server message and open the main menu on success. A skip link stores the
 * user type as "Public" and goes straight to the main menu.
 */
package com.app.mobile.datasaku.android.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.mobile.datasaku.android.BootstrapApplication;
import com.app.mobile.datasaku.android.BootstrapServiceProvider;
import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.authenticator.LogoutService;
import com.app.mobile.datasaku.android.core.BootstrapService;
import com.app.mobile.datasaku.android.core.LocalData;
import com.app.mobile.datasaku.android.ui.adapter.JenisPenggunaListAdapter;
import com.app.mobile.datasaku.android.ui.model.UserRegistrasi;
import com.app.mobile.datasaku.android.util.SafeAsyncTask;
import com.app.mobile.datasaku.android.util.Toaster;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;

public class RegisterActivity extends BootstrapActivity {

    protected ProgressBar progressBar;
    protected EditText nama;
    protected EditText email;
    protected Button register_button;
    protected Spinner jenis_pengguna;

    @Inject
    BootstrapService bootstrapService;
    @Inject
    protected LogoutService logoutService;
    @Inject
    protected BootstrapServiceProvider serviceProvider;

    /**
     * Token taken from the "FCM_ID" intent extra. It stays null when the activity is started
     * without extras.
     */
    protected String FCM_ID;
    /**
     * Written by the background call and cleared in onException, then read by finishSendingData;
     * null means no reply.
     */
    protected UserRegistrasi userRegistrasi;

    protected LocalData localData;
    protected TextView later_reg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.register_app);

        // Injection must happen before handleRegistrasi can use bootstrapService.
        BootstrapApplication.component().inject(this);

        localData = new LocalData(this);

        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        nama = (EditText) findViewById(R.id.nama);
        email = (EditText) findViewById(R.id.email);
        jenis_pengguna = (Spinner) findViewById(R.id.jenis_pengguna);
        register_button = (Button) findViewById(R.id.register_button);
        LinearLayout form_registrasi = (LinearLayout) findViewById(R.id.form_registrasi);

        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, R.layout.jenis_pengguna_list_item_layout, getResources().getStringArray(R.array.jenis_pengguna));

        String[] jenis = getResources().getStringArray(R.array.jenis_pengguna);
        // The custom adapter takes a List, so the resource array is copied into one in the same
        // order.
        List<String> list_jenis = new ArrayList<String>();
        for (int i = 0; i < jenis.length; i++) {
            list_jenis.add(jenis[i]);
        }

        this.jenis_pengguna.setAdapter(new JenisPenggunaListAdapter(getLayoutInflater(), list_jenis));

        later_reg = (TextView) findViewById(R.id.later_reg);
        later_reg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Skipping counts as choosing the "Public" user type.
                localData.saveData("jp", "Public");
                showMainMenuActivity();
            }

        });

        if (getIntent() != null && getIntent().getExtras() != null) {
            this.FCM_ID = (String) getIntent().getExtras().getSerializable("FCM_ID");
            // Extras without a token start SplashActivity. This activity is not finished, so
            // onCreate goes on setting up the form.
            if (this.FCM_ID == null) {
                this.backToSplashActivity();
            }
            Log.d("handleReg:", "ID = " + this.FCM_ID);
        }
        ActionBar actionBar = this.getSupportActionBar();

        // The custom bar view is installed and then the bar is hidden, so the screen shows no
        // action bar.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        LayoutInflater inflator = LayoutInflater.from(this);
        View v = inflator.inflate(R.layout.action_bar_custom_layout, null);
        getSupportActionBar().setCustomView(v);
        getSupportActionBar().setElevation(0);
        getSupportActionBar().hide();

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.move);
        form_registrasi.clearAnimation();
        form_registrasi.startAnimation(animation);


    }

    private void backToSplashActivity() {
        Intent i = new Intent(RegisterActivity.this, SplashActivity.class);
        startActivity(i);
    }

    private void showMainActivity() {
        Intent i = new Intent(RegisterActivity.this, MainActivity.class);
        startActivity(i);
    }

    private void showMainMenuActivity() {
        Intent i = new Intent(RegisterActivity.this, MainMenuActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    private String getFCMId() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        return refreshedToken;
    }
	
	
    /**
     * Returns the SDK level, for example 23 on Android 6.0, not the release name.
     */
    public int getAndroidVersion() {
        String release = Build.VERSION.RELEASE;
        int sdkVersion = Build.VERSION.SDK_INT;
        return sdkVersion;
    }

    public void handleRegistrasi2(View view) {
        Log.d("handleReg:", jenis_pengguna.getSelectedItem().toString());
    }


    public void handleRegistrasi(View view) {

        // The anonymous task can only use final locals, so each input is copied once when the
        // button is handled; later edits don't change what is sent.
        final String isi_nama = nama.getText().toString();
        final String isi_email = email.getText().toString();
        final String isi_fcm_id = this.FCM_ID;
        final int android_versi = this.getAndroidVersion();
        final String isi_jenis_pengguna = jenis_pengguna.getSelectedItem().toString();

        new SafeAsyncTask<Boolean>() {
            @Override
            protected void onPreExecute() {
                // The button is hidden while the request runs; onException and finishSendingData
                // show it again.
                register_button.setVisibility(View.GONE);
            }

            @Override
            public Boolean call() throws Exception {

                // Returns true whenever the call itself succeeds; whether the server accepted the
                // data is held in userRegistrasi.
                userRegistrasi = bootstrapService.RegistrasiFCM(isi_nama, isi_email, isi_fcm_id, android_versi, isi_jenis_pengguna);
                return true;
            }

            @Override
            protected void onException(final Exception e) throws RuntimeException {
                // No reply this time: an earlier attempt's reply must not be read again.
                userRegistrasi = null;
                Toaster.showLong(RegisterActivity.this, "Koneksi terputus ! "+e.getMessage());

                // Errors other than RetrofitError add a second, shorter toast after the one above.
                if (!(e instanceof RetrofitError)) {
                    Throwable cause = e.getCause() != null ? e.getCause() : e;
                    if (cause != null) {
                         Toaster.showLong(RegisterActivity.this, "Koneksi terputus !");
                    }

                }
                register_button.setVisibility(View.VISIBLE);


            }

            @Override
            public void onSuccess(final Boolean authSuccess) {
				// Saved whenever the request completes without an exception, even if the server
				// reply reports failure.
				localData.saveData("email",isi_email);
            	localData.saveData("jp",isi_jenis_pengguna);
            }

            @Override
            protected void onFinally() throws RuntimeException {
                Log.d("handleReg:====", "on finish");
                // finishSendingData reads whatever userRegistrasi holds at this point: the new
                // reply, or null after onException.
                finishSendingData();
            }
        }.execute();
        // Logged as soon as the task is started, before any reply arrives.
        Log.d("handleReg:====", "end");
    }

    private void finishSendingData() {
        Log.d("handleReg:====", "masuk sending data");
        register_button.setVisibility(View.VISIBLE);

        // No response when the request failed
        if (userRegistrasi == null) {
            return;
        }

        // A success value of 1 opens the main menu and stores "1" under FCM_ID. Any other value
        // stores "0" and leaves the user on this screen; the server's message is shown in both
        // cases.
        if (userRegistrasi.getSuccess() == 1) {
            this.showMainMenuActivity();
            this.localData.saveData("FCM_ID","1");
        }else{
            this.localData.saveData("FCM_ID","0");
        }
        Toaster.showLong(RegisterActivity.this,userRegistrasi.getMsg());
    }
}
