/*
 * A JUnit rule that starts a StubServer on a free port before each test and stops it afterwards,
 * pointing the app's stored base_url and Picasso's image loads at it. Tests use its static
 * helpers. waitFor spins the main looper while background work completes. busy compares
 * SafeAsyncTask's executor with the count recorded at start. signIn seeds an account plus a stored
 * mode and region, as a login would. The recorded count is static, so busy means something only
 * after before() has run in the current test.
 */
package com.app.mobile.datasaku.android;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.app.mobile.datasaku.android.core.LocalData;
import com.app.mobile.datasaku.android.util.SafeAsyncTask;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the stand-in server on this machine for a test: the app's base_url setting and every image
 * load point at it. Also waits for the app's background work, and signs a user in.
 */
public class StubServerRule extends ExternalResource {

    public static final String ACCOUNT_TYPE = "com.app.mobile.datasaku.android";

    public StubServer server;

    /** The app's background tasks still running as the test began, such as one waiting for a login. */
    private static int waiting;

    @Override
    protected void before() throws Throwable {
        // Port 0 lets the system pick any free port; url() then gives the address to store.
        server = StubServer.start(0);
        // Tasks that are already active are counted here so that busy() reacts only to tasks
        // started during this test.
        waiting = tasks().getActiveCount();
        Application app = RuntimeEnvironment.getApplication();
        // Written before the test builds any activity, so the first request already goes to this
        // server.
        new LocalData(app).saveData("base_url", server.url());
        pointImagesAt(app, server.url());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /**
     * Image loads go to the server's /img/ path, whatever host the app names.
     */
    public static void pointImagesAt(Application app, final String url) throws Exception {
        // Picasso refuses setSingletonInstance once a singleton exists, so the private static
        // field is cleared by reflection first.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        Picasso.setSingletonInstance(new Picasso.Builder(app).requestTransformer(new Picasso.RequestTransformer() {
            @Override
            public Request transformRequest(Request request) {
                // A load without a uri, such as one by resource id, passes through untouched.
                if (request.uri == null) {
                    return request;
                }
                // Only the last path segment survives, so any path ending in avatar-jabar.png is
                // fetched from the server's /img/avatar-jabar.png.
                return request.buildUpon().setUri(Uri.parse(url + "/img/" + request.uri.getLastPathSegment())).build();
            }
        }).build());
    }

    /**
     * Runs the main looper until the condition holds, for at most 20 s.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        // Each pass idles the main looper to run posted callbacks, then sleeps 10 ms so background
        // threads get time to post theirs.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after the condition holds runs anything posted in the same pass that made
        // it true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Whether a background task that this test started is still running.
     */
    public static boolean busy() {
        // For example, with one task active at start, two active now gives true, and back to one
        // gives false.
        return tasks().getActiveCount() > waiting;
    }

    private static ThreadPoolExecutor tasks() {
        // Reads SafeAsyncTask's private static EXECUTOR by reflection, so renaming that field
        // breaks every busy() check.
        return ReflectionHelpers.getStaticField(SafeAsyncTask.class, "EXECUTOR");
    }

    /**
     * An account on the device as a login leaves it, with the user's mode and region stored.
     */
    public static void signIn(String email, String mode, String wilayah) {
        Application app = RuntimeEnvironment.getApplication();
        Account account = new Account(email, ACCOUNT_TYPE);
        // The account gets a password and an auth token, so the app finds a signed-in user without
        // contacting the server.
        AccountManager.get(app).addAccountExplicitly(account, "secret", null);
        AccountManager.get(app).setAuthToken(account, ACCOUNT_TYPE, "token");
        LocalData localData = new LocalData(app);
        localData.saveData("UserMode", mode);
        localData.saveData("wilayah", wilayah);
    }
}
