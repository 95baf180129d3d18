/*
 * Drives SplashActivity under Robolectric, advancing the main looper by hand. Without a saved
 * "FCM_ID", the screen must open RegisterActivity after five seconds and pass the push token. Once
 * LocalData holds "FCM_ID", it must open MainMenuActivity after three seconds. The first test also
 * checks that the app component exists and that the progress bar's maximum is 10. It then checks
 * that the logo's centre pixel differs from both colorPrimary and white.
 */
package com.app.mobile.datasaku.android.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.app.mobile.datasaku.android.BootstrapApplication;
import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.core.LocalData;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void withoutRegistrationOpensRegisterAfterFiveSecondsWithThePushToken() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(BootstrapApplication.component());
        assertEquals(10, ((ProgressBar) splash.findViewById(R.id.progressBar_splash)).getMax());
        // the logo shows on the screen's colour (and on white)
        Bitmap logo = ((BitmapDrawable) ((ImageView) splash.findViewById(R.id.logo)).getDrawable()).getBitmap();
        int centre = logo.getPixel(logo.getWidth() / 2, logo.getHeight() / 2);
        assertNotEquals(splash.getResources().getColor(R.color.colorPrimary), centre);
        assertNotEquals(Color.WHITE, centre);

        // idleFor runs every task posted to the main looper within those five seconds, so the next
        // started activity is whatever the splash screen scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        // FirebaseInstanceId keeps its token once made, so calling it again here gives the same
        // value the screen put in the intent.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), next.getStringExtra("FCM_ID"));
    }

    @Test
    public void registeredDeviceOpensMainMenuAfterThreeSeconds() {
        // Saved before the activity is built, so the splash screen finds the device registered
        // when it starts.
        new LocalData(RuntimeEnvironment.getApplication()).saveData("FCM_ID", "1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
    }
}
