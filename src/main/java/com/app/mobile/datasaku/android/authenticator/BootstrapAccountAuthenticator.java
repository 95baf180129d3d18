/*
 * Serves AccountManager requests for the app's account type. A request to add an account returns
 * an Intent for BootstrapAuthenticatorActivity and passes along the caller's response, so that
 * activity can answer later. A token request is answered at once from the token AccountManager
 * already holds, with no network call.
 */
package com.app.mobile.datasaku.android.authenticator;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import static android.accounts.AccountManager.KEY_ACCOUNT_NAME;
import static android.accounts.AccountManager.KEY_ACCOUNT_TYPE;
import static android.accounts.AccountManager.KEY_AUTHTOKEN;
import static android.accounts.AccountManager.KEY_BOOLEAN_RESULT;
import static android.accounts.AccountManager.KEY_INTENT;
import static com.app.mobile.datasaku.android.authenticator.BootstrapAuthenticatorActivity.PARAM_AUTHTOKEN_TYPE;

/**
 * The app's account authenticator: adding an account opens {@link BootstrapAuthenticatorActivity};
 * asking for a token answers the one stored for the account.
 */
class BootstrapAccountAuthenticator extends AbstractAccountAuthenticator {

    /**
     * LogoutServiceImpl searches for this same string. getAuthToken reports it, and
     * getAuthTokenLabel compares token types against it.
     */
    private static final String ACCOUNT_TYPE = "com.app.mobile.datasaku.android";

    private final Context context;

    public BootstrapAccountAuthenticator(final Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle addAccount(final AccountAuthenticatorResponse response, final String accountType,
                             final String authTokenType, final String[] requiredFeatures,
                             final Bundle options) {
        final Intent intent = new Intent(context, BootstrapAuthenticatorActivity.class);
        // The token type reaches the activity under PARAM_AUTHTOKEN_TYPE, and the response object
        // lets the activity reply through AccountManager when it finishes.
        intent.putExtra(PARAM_AUTHTOKEN_TYPE, authTokenType);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        final Bundle bundle = new Bundle();
        // Returning the Intent under KEY_INTENT, instead of a result, tells AccountManager to
        // start that screen.
        bundle.putParcelable(KEY_INTENT, intent);
        return bundle;
    }

    @Override
    public Bundle confirmCredentials(final AccountAuthenticatorResponse response, final Account account,
                                     final Bundle options) {
        return null;
    }

    @Override
    public Bundle editProperties(final AccountAuthenticatorResponse response, final String accountType) {
        return null;
    }

    @Override
    public Bundle getAuthToken(final AccountAuthenticatorResponse response, final Account account,
                               final String authTokenType, final Bundle options) {
        // peekAuthToken only reads the cached token, so when none is stored the bundle carries a
        // null KEY_AUTHTOKEN and no login starts here.
        final String authToken = AccountManager.get(context).peekAuthToken(account, authTokenType);
        final Bundle bundle = new Bundle();
        bundle.putString(KEY_ACCOUNT_NAME, account.name);
        // The fixed type is reported whatever type the passed account has.
        bundle.putString(KEY_ACCOUNT_TYPE, ACCOUNT_TYPE);
        bundle.putString(KEY_AUTHTOKEN, authToken);
        return bundle;
    }

    @Override
    public String getAuthTokenLabel(final String authTokenType) {
        // Only a token type equal to the account type string gets a label, which is that type
        // itself; any other type yields null, and a null authTokenType throws
        // NullPointerException.
        return authTokenType.equals(ACCOUNT_TYPE) ? authTokenType : null;
    }

    @Override
    public Bundle hasFeatures(final AccountAuthenticatorResponse response, final Account account,
                              final String[] features) {
        final Bundle result = new Bundle();
        // Any requested feature list is reported as unsupported.
        result.putBoolean(KEY_BOOLEAN_RESULT, false);
        return result;
    }

    @Override
    public Bundle updateCredentials(final AccountAuthenticatorResponse response, final Account account,
                                    final String authTokenType, final Bundle options) {
        return null;
    }
}
