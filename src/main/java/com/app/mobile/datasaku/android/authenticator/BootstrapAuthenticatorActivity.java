/*
 * Shows the login form, sends the typed email and password through bootstrapService on a
 * background task and, on success, stores the returned user fields in LocalData and finishes with
 * an AccountManager result for the caller. onCreate reads the launching intent's username, token
 * type and confirm flag, and wires keyboard actions and text watchers to handleLogin and
 * updateUIWithValidation. The bus is registered only between onResume and onPause. Before sending,
 * the password, and the email only for a new account, pass through reformData, which mixes them
 * into a SHA-256 hex string of the current hour. onAuthenticationResult then chooses finishLogin
 * or finishConfirmCredentials, which write the account and close the activity.
 */
package com.app.mobile.datasaku.android.authenticator;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.mobile.datasaku.android.BootstrapApplication;
import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.core.BootstrapService;
import com.app.mobile.datasaku.android.core.LocalData;
import com.app.mobile.datasaku.android.core.User;
import com.app.mobile.datasaku.android.events.UnAuthorizedErrorEvent;
import com.app.mobile.datasaku.android.ui.TextWatcherAdapter;
import com.app.mobile.datasaku.android.util.SafeAsyncTask;
import com.app.mobile.datasaku.android.util.Toaster;
import com.app.mobile.datasaku.android.util.UIUtils;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;

import timber.log.Timber;

/**
 * Activity which displays login screen to the user.
 */
public class BootstrapAuthenticatorActivity extends ActionBarAccountAuthenticatorActivity {

    /**
     * Filled by the component's inject call in onCreate; null before it.
     */
    @Inject
    BootstrapService bootstrapService;
    @Inject
    Bus bus;

    private AccountManager accountManager;
    /**
     * The Intent flag to confirmCredentials.
     */
    public static final String PARAM_CONFIRM_CREDENTIALS = "confirmCredentials";
    /**
     * The Intent extra to store password.
     */
    public static final String PARAM_PASSWORD = "password";

    /**
     * The Intent extra to store username.
     */
    public static final String PARAM_USERNAME = "username";

    /**
     * The Intent extra to store the auth token type.
     */
    public static final String PARAM_AUTHTOKEN_TYPE = "authtokenType";

    /**
     * Non-null only while a login request is running; handleLogin refuses to start a second one,
     * and onFinally clears it.
     */
    private SafeAsyncTask<Boolean> authenticationTask;

    private String email;
    private String password;
    private String authToken;
    private String authTokenType;
    /**
     * Session token from the last successful authenticate call; finishLogin copies it into
     * authToken.
     */
    private String token;
    private User loginResponse;

    /**
     * If set we are just checking that the user knows their credentials, this
     * doesn't cause the user's password or authToken to be changed on the
     * device.
     */
    private Boolean confirmCredentials = false;
    /**
     * onCreate writes the intent's username here, which is null when a new account is requested.
     */
    protected LocalData savedData;

    @Bind(R.id.et_email)
    protected AutoCompleteTextView emailText;
    @Bind(R.id.et_password)
    protected EditText passwordText;
    @Bind(R.id.b_signin)
    protected Button signInButton;

    /**
     * One watcher serves both fields, so an edit to either one re-checks whether sign-in is
     * allowed.
     */
    private final TextWatcher watcher = validationTextWatcher();

    /**
     * was the original caller asking for an entirely new account?
     */
    protected boolean requestNewAccount = false;
    protected boolean admin = true;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // Must run before onResume touches bus and before handleLogin uses bootstrapService.
        BootstrapApplication.component().inject(this);
        accountManager = AccountManager.get(this);

        final Intent intent = getIntent();
        email = intent.getStringExtra(PARAM_USERNAME);
        authTokenType = intent.getStringExtra(PARAM_AUTHTOKEN_TYPE);
        confirmCredentials = intent.getBooleanExtra(PARAM_CONFIRM_CREDENTIALS, false);
        // With no username extra the caller wants a new account: handleLogin then reforms the
        // typed email, and finishLogin adds the account instead of only resetting its password.
        requestNewAccount = email == null;


        if (isTablet()) {
            setContentView(R.layout.login2_tablet_activity);
        } else {
            setContentView(R.layout.login2_activity);
        }

        // Must follow setContentView, because the bound views come from whichever layout was just
        // set.
        ButterKnife.bind(this);

        ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, userEmailAccounts());
        emailText.setAdapter(adapter);

        passwordText.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                // Only the key-down half of Enter counts, so one press starts one login; a
                // disabled button means a field is empty.
                if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        if (signInButton.isEnabled()) {
                            handleLogin(signInButton);
                            handled = true;
                        }
                    }
                }
                return handled;
            }
        });
        passwordText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The keyboard's Done action follows the same rule as Enter: it logs in only when
                // both fields have text.
                if (actionId == EditorInfo.IME_ACTION_DONE && signInButton.isEnabled()) {
                    handleLogin(signInButton);
                    handled = true;
                }
                return handled;
            }
        });
        emailText.addTextChangedListener(watcher);
        passwordText.addTextChangedListener(watcher);

        TextView display = (TextView) this.findViewById(R.id.tv_signup);
        savedData = new LocalData(this);
        savedData.saveData("username",email);

        Animation myanim = AnimationUtils.loadAnimation(this, R.anim.move);
        LinearLayout l1 = (LinearLayout) findViewById(R.id.form_login);
        l1.clearAnimation();
        l1.startAnimation(myanim);
        getSupportActionBar().setElevation(0);
        getSupportActionBar().hide();


    }

    private boolean isTablet() {
        return UIUtils.isTablet(this);
    }

    private List<String> userEmailAccounts() {
        // Device Google account names become the email suggestions; with none the drop-down is
        // simply empty.
        Account[] accounts = accountManager.getAccountsByType("com.google");
        List<String> emailAddresses = new ArrayList<String>(accounts.length);
        for (Account account : accounts) {
            emailAddresses.add(account.name);
        }
        return emailAddresses;
    }

    private TextWatcher validationTextWatcher() {
        return new TextWatcherAdapter() {
            public void afterTextChanged(final Editable editable) {
                updateUIWithValidation();
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is paired with onPause, so the unauthorised-error toast appears only while
        // this screen is in front. Re-validating here disables the button when a field was left
        // empty.
        bus.register(this);
        updateUIWithValidation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    private void updateUIWithValidation() {
        boolean populated = populated(emailText) && populated(passwordText);
        signInButton.setEnabled(populated);
    }

    private boolean populated(EditText editText) {
        // Any character counts, so a field holding only spaces still enables sign-in.
        return editText.length() > 0;
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // showProgress and hideProgress both use id 0; this method ignores the id and always
        // builds the same cancelable spinner.
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getText(R.string.message_signing_in));
        dialog.setIndeterminate(true);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (authenticationTask != null) {
                    // Backing out of the spinner cancels the login task that is running.
                    authenticationTask.cancel(true);
                }
            }
        });
        return dialog;
    }

    @Subscribe
    public void onUnAuthorizedErrorEvent(final UnAuthorizedErrorEvent event) {
        Toaster.showLong(BootstrapAuthenticatorActivity.this, R.string.message_bad_credentials);
    }

    public void handleLogin(final View view) {
        // A tap while a request is in flight is ignored.
        if (authenticationTask == null) {
            // Stores the username as typed, before any reforming.
            savedData.saveData("username",emailText.getText().toString());
            if (requestNewAccount) {
                // For an existing account, email stays the value from the launching intent, not
                // the typed text.
                email = reformData(emailText.getText().toString());
            }
            // The password is always reformed, so the string sent changes when the hour changes.
            password = reformData(passwordText.getText().toString());
            showProgress();

            authenticationTask = new SafeAsyncTask<Boolean>() {
                public Boolean call() throws Exception {
                    final String query = String.format("%s=%s&%s=%s", PARAM_USERNAME, email, PARAM_PASSWORD, password);
                    // Runs off the main thread; the response and token are kept in fields that
                    // onSuccess reads back.
                    loginResponse = bootstrapService.authenticate(email, password);
                    token = loginResponse.getSessionToken();
                    return true;
                }

                /**
                 * Could not authenticate
                 *
                 * @param e
                 */
                @Override
                protected void onException(final Exception e) throws RuntimeException {
                    if (e instanceof RetrofitError) {
                        return;
                    }

                    Throwable cause = e.getCause() != null ? e.getCause() : e;
                    if (cause != null) {

                    } else {

                    }
                }

                /**
                 * Authentication request finished - store the user data and finish on success
                 *
                 * @param authSuccess
                 */
                @Override
                public void onSuccess(final Boolean authSuccess) {
                    // Login counts as successful only when the user id is non-empty. The mode, id,
                    // region filter and avatar are stored before this check, so a refused login
                    // also overwrites them.
                    Boolean berhasilMasuk = !loginResponse.getUserid().equalsIgnoreCase("");
                    int modeNumber = loginResponse.getMode();
                    savedData.saveData("UserMode", String.valueOf(modeNumber));
                    savedData.saveData("userid", String.valueOf(loginResponse.getUserid()));
                    savedData.saveData("wilayah", String.valueOf(loginResponse.getFilter_wilayah_akses_user()));
                    savedData.saveData("avatarUrl", String.valueOf(loginResponse.getAvatarUrl()));

                    Log.d("Log USER:", "======================" + loginResponse.getFilter_wilayah_akses_user());

                    if (berhasilMasuk) onAuthenticationResult(berhasilMasuk);

                    else {
                        Toaster.showLong(BootstrapAuthenticatorActivity.this, getString(R.string.message_bad_credentials));
                    }

                }

                @Override
                protected void onFinally() throws RuntimeException {
                    // Clearing the task here, after success or failure, is what lets the next tap
                    // start a new login.
                    hideProgress();
                    authenticationTask = null;
                }
            };
            authenticationTask.execute();
        }
    }

    /**
     * Skips the server: stores placeholder user values and completes as a successful login. token
     * stays whatever the last real login set, which is null if none ran.
     */
    public void handleLoginLater(final View view) {
        email = "data";
        password = "data";
        savedData.saveData("username", "data");
        savedData.saveData("UserMode", "0");
        savedData.saveData("userid", "0");
        savedData.saveData("jp", "Public");
        onAuthenticationResult(true);
    }

    /**
     * Mixes the characters of the data into a hash of the current hour at the
     * positions listed for its length, then appends the length and the length's digit count.
     */
    private String reformData(String data) {

        String hasil = "";
        char[] dt = data.toCharArray();
        String format = "";
        String s = getTimeStamp();
        char[] s1 = s.toCharArray();
        Log.d("==data s=", s);
        Log.d("==data len=", String.valueOf(data.length()));


        // The data length picks a list of hash positions, one for each character; every listed
        // position lies inside the 64-character hash.
        switch (data.length()) {
            case 1:
                format = "13";
                Log.d("==data format=", format);
                break;
            case 2:
                format = "2,7";
                break;
            case 3:
                format = "5,6,11";
                break;
            case 4:
                format = "1,10,3,2";
                break;
            case 5:
                format = "11,2,9,18,3";
                break;
            case 6:
                format = "18,1,5,15,11,6";
                break;
            case 7:
                format = "2,8,10,19,11,12,9";
                break;
            case 8:
                format = "10,11,18,4,2,7,3,1";
                break;
            case 9:
                format = "9,11,1,6,15,3,2,17,13";
                break;
            case 10:
                format = "2,20,11,6,4,7,9,17,13,10";
                break;
            case 11:
                format = "2,20,4,13,1,18,12,8,7,16,19";
                break;
            case 12:
                format = "5,9,11,18,10,3,1,15,17,6,7,4";
                break;
            case 13:
                format = "5,9,11,18,10,3,1,15,17,6,7,4,2";
                break;
            case 14:
                format = "5,9,11,18,10,3,1,15,17,6,7,4,2,8";
                break;
            case 15:
                format = "5,9,11,18,10,3,1,15,17,6,20,4,2,8,13";
                break;
            case 16:
                format = "5,9,11,18,10,3,1,15,17,6,7,2,4,8,14,13";
                break;
            case 17:
                format = "5,9,11,18,10,3,1,15,17,6,14,2,4,8,7,13,20";
                break;
            case 18:
                format = "8,9,11,18,10,3,1,15,17,6,14,2,4,5,7,13,20,19";
                break;
            case 19:
                format = "5,9,11,18,10,3,1,15,17,6,14,2,4,8,7,13,20,19,16";
                break;
            case 20:
                format = "5,9,11,18,10,3,1,8,17,6,14,2,4,15,7,13,20,19,16,12";
                break;
        }


        String[] subStr;
        String delimiter = ",";
        // A length past 20 has no positions: only the hash and the length are sent, and the
        // server refuses them.
        subStr = format.isEmpty() ? new String[0] : format.split(delimiter);


        // Walks every hash character; where index i is the j-th listed position, data character j
        // takes its place. For example, "ab" (length 2, list "2,7") puts 'a' at index 2 and 'b' at
        // index 7 and keeps the other 62 hash characters.
        for (int i = 0; i < s1.length; i++) {
            int status = 0;
            Log.d("==data i=", String.valueOf(i));
            for (int j = 0; j < subStr.length; j++) {
                Log.d("==data j=", String.valueOf(j));
                Log.d("==data format=", subStr[j]);
                if (i == Integer.valueOf(subStr[j])) {
                    hasil = hasil + dt[j];
                    status = 1;
                }
            }
            // The hash character is kept only when no position matched, so the part before the
            // suffix is always 64 characters long.
            if (status == 0) hasil = hasil + s1[i];
        }
        String d = String.valueOf(data.length());
        // The suffix is the length followed by its digit count: length 5 adds "51" and length 12
        // adds "122". Empty data adds "01" to the unchanged hash.
        hasil = hasil + String.valueOf(data.length()) + String.valueOf(d.length());

        return hasil;
    }

    private String getTimeStamp() {
        // Hour resolution in the device's default time zone, so the hash, and every reformed
        // value, changes on the hour.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHH");
        String currentDateAndTime = simpleDateFormat.format(new Date());
        String timestampformat = sha256(currentDateAndTime);
        return timestampformat;
    }

    private static String sha256(String base) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(base.getBytes("UTF-8"));
            StringBuffer hexString = new StringBuffer();

            for (int i = 0; i < hash.length; i++) {
                // Masking with 0xff drops sign extension, and single digits are padded, so each of
                // the 32 bytes gives two hex characters.
                String hex = Integer.toHexString(0xff & hash[i]);
                if (hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }

            return hexString.toString();
        } catch (Exception ex) {
            // SHA-256 and UTF-8 must be present on every Java platform, so this wrapping only
            // turns the checked exceptions into an unchecked one.
            throw new RuntimeException(ex);
        }
    }

    /**
     * Called for a confirm credentials request. See onAuthenticationResult(). Sets the
     * AccountAuthenticatorResult which is sent back to the caller.
     *
     * @param result the confirmCredentials result.
     */
    protected void finishConfirmCredentials(boolean result) {
        // Stores the password as reformed in handleLogin under the account named by email.
        final Account account = new Account(email, "com.app.mobile.datasaku.android");
        accountManager.setPassword(account, password);
        final Intent intent = new Intent();
        intent.putExtra(AccountManager.KEY_BOOLEAN_RESULT, result);
        setAccountAuthenticatorResult(intent.getExtras());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Called for a successful authentication request. See onAuthenticationResult(). Sets the
     * AccountAuthenticatorResult which is sent back to the caller.
     */
    protected void finishLogin() {
        final Account account = new Account(email, "com.app.mobile.datasaku.android");
        // token is set by handleLogin's task, or left over from an earlier login when
        // handleLoginLater was used.
        authToken = token;

        // Only a new account is added and given the token; an existing one just gets the new
        // password.
        if (requestNewAccount) {
            accountManager.addAccountExplicitly(account, password, null);
            accountManager.setAuthToken(account, "com.app.mobile.datasaku.android", authToken);
        } else {
            accountManager.setPassword(account, password);
        }
        final Intent intent = new Intent();
        intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, email);
        intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.app.mobile.datasaku.android");
        // Carries the mode that onSuccess or handleLoginLater stored just before.
        intent.putExtra(AccountManager.KEY_USERDATA, savedData.getStringData("UserMode"));

        // The token goes into the result only when the caller asked for this app's own token type.
        if (authTokenType != null && authTokenType.equals("com.app.mobile.datasaku.android")) {
            intent.putExtra(AccountManager.KEY_AUTHTOKEN, authToken);
        }
        setAccountAuthenticatorResult(intent.getExtras());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Hides the progress UI for a lengthy operation.
     */
    protected void hideProgress() {
        // Must follow a showProgress, since dismissing a dialog that was never shown throws;
        // onFinally is its only caller here.
        dismissDialog(0);
    }

    /**
     * Shows the progress UI for a lengthy operation.
     */
    protected void showProgress() {
        showDialog(0);
    }

    /**
     * Called when the authentication process completes.
     *
     * @param result the authentication result.
     */
    public void onAuthenticationResult(boolean result) {
        if (result) {
            // The confirm flag from the launching intent decides whether the account is written
            // fully or only its password is checked and stored.
            if (!confirmCredentials) {
                finishLogin();

            } else {
                finishConfirmCredentials(true);
            }
        } else {
            Timber.d("onAuthenticationResult: failed to authenticate");
            // The failure message depends on whether the caller was creating a new account.
            if (requestNewAccount) {
                Toaster.showLong(this, R.string.message_auth_failed_new_account);
            } else {
                Toaster.showLong(BootstrapAuthenticatorActivity.this, R.string.message_auth_failed);
            }
        }
    }
}
