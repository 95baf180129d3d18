// Stand-in for the device's account manager service, written for this project (see the class comment).
package stubdevice;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the device's account manager service, which Robolectric does not run: asking for an
 * auth token by features goes through the app's own authenticator service, as on a device. With
 * no account, the authenticator's addAccount intent is started from the asking activity, and the
 * answer waits until that screen reports its result; then the new account's token is asked for.
 * Everything else is Robolectric's account manager.
 */
@Implements(AccountManager.class)
public class DeviceAccountManager extends ShadowAccountManager {

    /**
     * callback and handler are ignored, so only the returned future carries the answer. Android's
     * AccountManager also hands the finished future to the callback, on handler's thread or the
     * main one.
     */
    @Implementation
    protected AccountManagerFuture<Bundle> getAuthTokenByFeatures(final String accountType,
            final String authTokenType, final String[] features, final Activity activity,
            final Bundle addAccountOptions, final Bundle getAuthTokenOptions,
            AccountManagerCallback<Bundle> callback, Handler handler) {
        final Answer answer = new Answer();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ask(answer, accountType, authTokenType, features, activity, addAccountOptions, getAuthTokenOptions);
            }
        });
        return answer;
    }

    /**
     * Runs on the main thread, as the device's service answers through the main looper.
     */
    private void ask(final Answer answer, final String accountType, final String authTokenType,
            String[] features, final Activity activity, Bundle addAccountOptions,
            final Bundle getAuthTokenOptions) {
        final IAccountAuthenticator authenticator = bindAuthenticator();
        try {
            Account[] accounts = getAccountsByType(accountType);
            // The first account is taken even when there are several, and features plays no part
            // in the choice. Android's AccountManager keeps only accounts with those features and
            // shows a chooser when more than one fits.
            if (accounts.length > 0) {
                authenticator.getAuthToken(new Response(answer, activity) {
                    @Override
                    void onAnswer(Bundle result) {
                        answer.set(result);
                    }
                }, accounts[0], authTokenType, getAuthTokenOptions);
            } else {
                authenticator.addAccount(new Response(answer, activity) {
                    @Override
                    void onAnswer(Bundle result) throws Exception {
                        String name = result.getString(AccountManager.KEY_ACCOUNT_NAME);
                        if (name == null) {
                            answer.fail(new AuthenticatorException("account not in result"));
                            return;
                        }
                        authenticator.getAuthToken(new Response(answer, activity) {
                            @Override
                            void onAnswer(Bundle token) {
                                answer.set(token);
                            }
                        }, new Account(name, accountType), authTokenType, getAuthTokenOptions);
                    }
                }, accountType, authTokenType, features, addAccountOptions);
            }
        } catch (Exception e) {
            answer.fail(new AuthenticatorException(e));
        }
    }

    /**
     * The binder of the app's service that answers the authenticator intent.
     */
    private static IAccountAuthenticator bindAuthenticator() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCOUNT_MANAGER);
        Intent intent = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(app.getPackageName());
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(intent, 0);
        try {
            Class<? extends Service> type =
                    Class.forName(services.get(0).serviceInfo.name).asSubclass(Service.class);
            Service service = Robolectric.buildService(type, intent).create().get();
            return IAccountAuthenticator.Stub.asInterface(service.onBind(intent));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The authenticator's answer: an intent is started from the activity (its screen answers
     * later through this same response), anything else goes on to onAnswer.
     */
    private abstract static class Response extends IAccountAuthenticatorResponse.Stub {
        private final Answer answer;
        private final Activity activity;

        Response(Answer answer, Activity activity) {
            this.answer = answer;
            this.activity = activity;
        }

        abstract void onAnswer(Bundle result) throws Exception;

        @Override
        public void onResult(Bundle result) {
            final Intent intent = result.getParcelable(AccountManager.KEY_INTENT);
            if (intent == null) {
                try {
                    onAnswer(result);
                } catch (Exception e) {
                    answer.fail(new AuthenticatorException(e));
                }
            } else {
                activity.startActivity(intent);
            }
        }

        @Override
        public void onRequestContinued() {
        }

        @Override
        public void onError(int code, String message) {
            answer.fail(code == AccountManager.ERROR_CODE_CANCELED
                    ? new OperationCanceledException(message) : new AuthenticatorException(message));
        }
    }

    private static class Answer implements AccountManagerFuture<Bundle> {
        private final CountDownLatch done = new CountDownLatch(1);
        private Bundle result;
        private Exception failure;

        void set(Bundle result) {
            this.result = result;
            done.countDown();
        }

        void fail(Exception failure) {
            this.failure = failure;
            done.countDown();
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            fail(new OperationCanceledException());
            return true;
        }

        @Override
        public boolean isCancelled() {
            return failure instanceof OperationCanceledException;
        }

        @Override
        public boolean isDone() {
            return done.getCount() == 0;
        }

        @Override
        public Bundle getResult() throws OperationCanceledException, AuthenticatorException {
            try {
                done.await();
            } catch (InterruptedException e) {
                throw new OperationCanceledException(e);
            }
            return answer();
        }

        @Override
        public Bundle getResult(long timeout, TimeUnit unit) throws OperationCanceledException, AuthenticatorException {
            try {
                if (!done.await(timeout, unit)) {
                    throw new OperationCanceledException("timed out");
                }
            } catch (InterruptedException e) {
                throw new OperationCanceledException(e);
            }
            return answer();
        }

        private Bundle answer() throws OperationCanceledException, AuthenticatorException {
            if (failure instanceof OperationCanceledException) {
                throw (OperationCanceledException) failure;
            }
            if (failure != null) {
                throw (AuthenticatorException) failure;
            }
            return result;
        }
    }
}
