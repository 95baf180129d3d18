/*
 * Gives AppCompat screens the reply protocol of an account authenticator. onCreate picks up the
 * response object passed in the launching intent, a subclass stores its answer, and finish
 * delivers that answer exactly once.
 */
package com.app.mobile.datasaku.android.authenticator;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * An AppCompat activity that answers the {@link AccountAuthenticatorResponse} it was started with
 * when it finishes: with the result set by {@link #setAccountAuthenticatorResult(Bundle)}, or as
 * canceled when none was set.
 */
public class ActionBarAccountAuthenticatorActivity extends AppCompatActivity {

    private AccountAuthenticatorResponse accountAuthenticatorResponse = null;
    private Bundle resultBundle = null;

    /**
     * Call this before finish(); a result set afterwards is never delivered.
     */
    public final void setAccountAuthenticatorResult(Bundle result) {
        resultBundle = result;
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        accountAuthenticatorResponse =
                getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);

        // A plain launch carries no response object; in that case the activity behaves like any
        // other and finish sends nothing.
        if (accountAuthenticatorResponse != null) {
            accountAuthenticatorResponse.onRequestContinued();
        }
    }

    @Override
    public void finish() {
        if (accountAuthenticatorResponse != null) {
            if (resultBundle != null) {
                accountAuthenticatorResponse.onResult(resultBundle);
            } else {
                accountAuthenticatorResponse.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
            }
            // Cleared so that a second finish() does not answer the same request again.
            accountAuthenticatorResponse = null;
        }
        super.finish();
    }
}
