/*
 * Turns each incoming Firebase Cloud Messaging data message into a notification. onMessageReceived
 * reads the title, message, tag and image path from the data map and appends the path to the
 * configured base URL. It downloads the picture synchronously, but only when that URL still points
 * at the base server's protocol, host and port. The tag then chooses a custom image layout or a
 * custom text layout. Every notification is posted under ID 0, so a new message replaces the one
 * shown, and tapping it opens MainMenuActivity.
 */
package com.app.mobile.datasaku.android.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.core.Constants;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    NotificationCompat.Builder notificationBuilder;
    /**
     * Bitmap for the message being handled. It is overwritten on each message, and is null when
     * the server check rejects the URL or the download fails.
     */
    Bitmap image;

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The payload is read only from the data map. A message with no "tag" gets the text
        // layout.
        String tag = remoteMessage.getData().get("tag");
        String msg = remoteMessage.getData().get("message");
        String judul = remoteMessage.getData().get("title");

        String img_url = remoteMessage.getData().get("image");

        final String server_url = Constants.Http.getBaseUrl(this);
        final String complete_url = server_url + img_url;
        if (isOnServer(complete_url, server_url)) {
            image = MyFirebaseMessagingService.getBitmapFromURL(complete_url);
        } else {
            image = null;
        }

        if ("image".equalsIgnoreCase(tag)) {
            sendImageNotification(tag, judul, msg, image);
        } else {
            sendCustomTextNotification(tag, judul, msg, image);
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String tag, String judul, String messageBody, Bitmap image) {
        Intent intent = new Intent(this, MainMenuActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Unlike onMessageReceived, this calls equalsIgnoreCase on tag itself, so tag must not be
        // null.
        if (tag.equalsIgnoreCase("image")) {
            notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.icon)
                    .setContentTitle(judul)
                    .setContentText(messageBody)
                    .setStyle(new NotificationCompat.BigPictureStyle()
                            .bigPicture(image))
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);

        } else {

            notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.icon)
                    .setContentTitle(judul)
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);
        }

        NotificationManager nm = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // This uses the same ID 0 as the other two senders, so it replaces whatever they last
        // posted.
        nm.notify(0, notificationBuilder.build());

    }

    /**
     * Both the collapsed and the expanded view use the image layout with the bitmap and the
     * message title. The builder's own title is a fixed string resource, and messageBody is not
     * displayed.
     */
    private void sendImageNotification(String tag, String judul, String messageBody, Bitmap images) {
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this);
        mBuilder.setContentTitle(this.getResources().getString(R.string.notif_title))
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.icon)
                .setSound(defaultSoundUri);

        int notificationID = 0;

        Intent i = new Intent(this, MainMenuActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // With request code 0 and FLAG_UPDATE_CURRENT, a matching pending intent the system
        // already holds is kept, and its extras are replaced by this intent's.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pendingIntent);


        // The notification is built first because the RemoteViews are written straight into its
        // fields afterwards, replacing the layout the builder made.
        Notification notification = mBuilder.build();

        RemoteViews contentView = new RemoteViews(this.getPackageName(), R.layout.custom_notification_image_layout);

        contentView.setImageViewBitmap(R.id.image_icon, images);
        contentView.setTextViewText(R.id.title, judul);

        // Reassign the content view.
        notification.contentView = contentView;

        // bigContentView exists only from API 16, so older devices get just the collapsed custom
        // view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            notification.bigContentView = contentView;

        NotificationManager nm = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        nm.notify(notificationID, notification);

    }

    /**
     * Uses the platform Notification.Builder. The collapsed view keeps the standard look with the
     * fixed resource title; only the expanded view shows the message title and body from the text
     * layout.
     */
    private void sendCustomTextNotification(String tag, String judul, String messageBody, Bitmap image) {
        Log.d("onMessageReceived:", "========mode-text");
        Intent intent = new Intent(this, MainMenuActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Notification.Builder notiBuilder = new Notification.Builder(getApplicationContext())
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(this.getResources().getString(R.string.notif_title))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        RemoteViews remoteViews = new RemoteViews(getBaseContext().getPackageName(), R.layout.custom_notification_text_layout);
        remoteViews.setTextViewText(R.id.content, messageBody);
        remoteViews.setTextViewText(R.id.title, judul);
        // The expanded view is set on the built Notification, so build() must come first.
        Notification noti = notiBuilder.build();

        // Reassign the expanded view.
        noti.bigContentView = remoteViews;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(0, noti);


    }


    private static boolean isOnServer(String src, String server) {
        try {
            URL url = new URL(src);
            URL base = new URL(server);
            return url.getUserInfo() == null
                    && url.getProtocol().equalsIgnoreCase(base.getProtocol())
                    && url.getHost().equalsIgnoreCase(base.getHost())
                    && url.getPort() == base.getPort();
        } catch (MalformedURLException e) {
            return false;
        }
    }

    /**
     * Returns the decoded bitmap, or null when an IOException is thrown or BitmapFactory cannot
     * decode the response body.
     */
    public static Bitmap getBitmapFromURL(String src) {
        Bitmap myBitmap = null;
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
        } catch (IOException e) {
            // Log exception
            e.printStackTrace();
            Log.d("getBitmapFromURL", "gagal bro!!" + src + " couse=" + e.getCause());
        }

        return myBitmap;
    }
}
