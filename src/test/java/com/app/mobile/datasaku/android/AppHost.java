/*
 * Drives the real app end to end under Robolectric against the local StubServer. Each step builds
 * the next activity from the intent the previous one started (next), fills fields (type), clicks,
 * and uses waitFor to spin the main looper until the background result lands. The order follows
 * the app itself: splash, registration, the main menu and the login it opens, then the school
 * list. The sign-in must finish before the menu's school button is clicked.
 */
package com.app.mobile.datasaku.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.mobile.datasaku.android.authenticator.BootstrapAuthenticatorActivity;
import com.app.mobile.datasaku.android.ui.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.app.mobile.datasaku.android.StubServerRule.waitFor;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric from its launcher activity and goes through it as a user:
 * the splash, registering the device, the main menu with its login, and the school list. The
 * stand-in server runs on this machine and base_url points at it. Each screen's text is printed.
 * The README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Rule
    public StubServerRule rule = new StubServerRule();

    @Test
    public void start() {
        System.out.println("Stand-in server at " + rule.server.url());
        Activity splash = show(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // Advancing the main looper's clock by five seconds runs anything the splash posted with a
        // delay up to that point, so its next activity can be started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Activity register = show(next(splash));
        type(register, R.id.nama, "Budi");
        type(register, R.id.email, "budi@example.com");
        register.findViewById(R.id.register_button).performClick();
        // Registration answers asynchronously, so the looper is spun until the register screen has
        // started its successor.
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());

        final Activity menu = show(next(register));
        // With no signed-in account the menu opens the login screen on its own, and the test waits
        // for that intent.
        waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
        final BootstrapAuthenticatorActivity login = (BootstrapAuthenticatorActivity) show(next(menu));
        type(login, R.id.et_email, "pusat@smk.id");
        type(login, R.id.et_password, "pusat123");
        login.findViewById(R.id.b_signin).performClick();
        // The login screen finishes itself after a successful sign-in, so its finishing is the
        // signal that the account is stored.
        waitFor(login::isFinishing);
        System.out.println("Signed in as pusat@smk.id");

        menu.findViewById(R.id.menu_data_sekolah).performClick();
        final Activity sekolah = next(menu);
        final ListView list = (ListView) sekolah.findViewById(R.id.data_sekolah_listview);
        // The adapter is set only when the fetch returns, so waiting for a non-empty adapter means
        // there are rows to print.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        show(sekolah);
    }

    private static Activity next(Activity from) {
        // getNextStartedActivity consumes the intent, so each started activity is built once. A
        // missing intent fails here with a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Building from the intent keeps its extras, and setup drives the activity through
            // create, start and resume.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static Activity show(Activity activity) {
        // Idling first lets posted layout and data work finish before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        print(activity.getWindow().getDecorView());
        return activity;
    }

    private static void print(View view) {
        // A view that isn't VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty TextView prints its hint instead, and EditText values are wrapped in
            // brackets, so an empty input field prints as its hint in brackets.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                System.out.println("  " + (view instanceof EditText ? "[" + text + "]" : text));
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
