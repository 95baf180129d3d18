/*
 * Checks the two push services in isolation. The messaging service is fed hand-built RemoteMessage
 * data maps. After each message, the test reads the notification it posted from the shadow
 * NotificationManager and checks its layout, texts and the activity its tap opens. The token
 * service is checked for reporting the current token, and for taking a new one once onTokenRefresh
 * is called.
 */
package com.app.mobile.datasaku.android.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.StubServerRule;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    @Test
    public void imageAndTextMessagesPostNotificationsThatOpenTheMainMenu() {
        Context app = RuntimeEnvironment.getApplication();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // An "image" message with an image path should produce the custom image layout.
        service.onMessageReceived(message("image", "/img/pengumuman.png"));
        Notification image = posted();
        assertEquals(R.layout.custom_notification_image_layout, image.contentView.getLayoutId());
        assertEquals(48, service.image.getWidth());
        assertEquals(MainMenuActivity.class.getName(),
                shadowOf(image.contentIntent).getSavedIntent().getComponent().getClassName());

        // The second message posts under the same id, so it replaces the first, and posted() again
        // finds exactly one notification.
        service.onMessageReceived(message("info", null));
        Notification text = posted();
        FrameLayout parent = new FrameLayout(app);
        // bigContentView is a RemoteViews, so it is inflated into a throwaway parent to read its
        // title. Each apply call builds a separate view tree.
        assertEquals("Libur Nasional", ((TextView) text.bigContentView.apply(app, parent).findViewById(R.id.title)).getText());
        assertEquals("Sekolah libur 1 Mei", ((TextView) text.bigContentView.apply(app, parent).findViewById(R.id.content)).getText());
        assertEquals(MainMenuActivity.class.getName(),
                shadowOf(text.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void holdsThePushTokenAndTakesARefreshedOne() {
        MyFirebaseInstanceIDService service = Robolectric.setupService(MyFirebaseInstanceIDService.class);
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, service.getToken());

        // commit writes synchronously, so the new token is already stored when onTokenRefresh
        // runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE)
                .edit().putString("token", "token-baru").commit();
        service.onTokenRefresh();
        assertNotEquals(token, service.getToken());
        assertEquals("token-baru", service.getToken());
    }

    /**
     * Builds the data payload the service reads: tag, title and message are always set, and image
     * is added only when it is non-null.
     */
    private static RemoteMessage message(String tag, String image) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("tag", tag);
        data.put("title", "Libur Nasional");
        data.put("message", "Sekolah libur 1 Mei");
        if (image != null) {
            data.put("image", image);
        }
        return new RemoteMessage(data);
    }

    /** The one notification shown: every message posts under id 0. */
    private static Notification posted() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Asserting a single notification shows that a later message replaced the earlier one
        // instead of adding a second one.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        return shadowOf(nm).getNotification(0);
    }
}
