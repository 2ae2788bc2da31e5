/*
 * Turns each incoming Firebase data message into a high-priority notification built from its
 * "title", "message" and "image-url" fields. onMessageReceived downloads the image with
 * getBitmapfromUrl, makes sure the admin channel exists on Android O and later through
 * setupChannels, then posts the notification under a random id. Tapping it opens AlbumsActivity,
 * and its dislike action starts LikeService with that same id so the service can cancel it. The
 * notificationManager field is assigned in onMessageReceived before setupChannels reads it.
 */
package com.ixneno.manipurixsolutions.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import com.ixneno.manipurixsolutions.R;
import com.ixneno.manipurixsolutions.activity.AlbumsActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String ADMIN_CHANNEL_ID = "admin_channel";

    private static final String IMAGE_URL_EXTRA = "imageUrl";
    private static final String NOTIFICATION_ID_EXTRA = "notificationId";


    private NotificationManager notificationManager;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        {

            Intent _intent = new Intent(MyFirebaseMessagingService.this, AlbumsActivity.class);

            if (AlbumsActivity.isAppRunning) {
            }

            // If AlbumsActivity is already in the task, the activities above it are closed and it
            // is brought forward.
            _intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // With request code 0, each new notification reuses the same PendingIntent, so it must
            // stay usable after the first tap.
            PendingIntent pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0, _intent, PendingIntent.FLAG_UPDATE_CURRENT);

            Random random = new Random();
            // Ids fall in 0 to 59999; the dislike PendingIntent uses id + 1 as its request code,
            // so each notification gets its own service intent and extras unless two random ids
            // coincide.
            int notificationId = random.nextInt(60000);

            //get bitmap image
            Bitmap remote_big_picture = getBitmapfromUrl(remoteMessage.getData().get("image-url"));

            Intent dislikeIntent = new Intent(this, LikeService.class);
            dislikeIntent.putExtra(NOTIFICATION_ID_EXTRA, notificationId);
            dislikeIntent.putExtra(IMAGE_URL_EXTRA, remoteMessage.getData().get("image-url"));
            PendingIntent dislikePendingIntent = PendingIntent.getService(this, notificationId + 1, dislikeIntent, PendingIntent.FLAG_ONE_SHOT);

            // Points at the raw resource album in this package; on Android O and later the
            // channel's settings, not this builder call, decide the sound.
            Uri default_notification_sound = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.album);

            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // On Android O and later a notification is shown only if its channel exists;
            // re-creating an already registered channel id leaves its importance unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setupChannels();
            }

            //create a builder
            NotificationCompat.Builder mBuilder;
            mBuilder = new NotificationCompat.Builder(this, ADMIN_CHANNEL_ID)
                    .setLargeIcon(remote_big_picture) // Large Icon
                    .setSmallIcon(R.mipmap.ft_white)
                    .setContentTitle(remoteMessage.getData().get("title"))
                    .setStyle(new NotificationCompat.BigPictureStyle()
                            .setSummaryText(remoteMessage.getData().get("message"))
                            .bigPicture(remote_big_picture))
                    .setContentText(remoteMessage.getData().get("message"))
                    .setAutoCancel(true)
                    .setSound(default_notification_sound)
                    .setContentIntent(pendingIntent)
                    .addAction(R.mipmap.ft_white, getString(R.string.dislike), dislikePendingIntent);
            // The random id keeps messages as separate notifications and is the id LikeService
            // later cancels.
            notificationManager.notify(notificationId, mBuilder.build());

        }
    }

    /**
     * Opens an HTTP connection to imageUrl and decodes the body into a Bitmap, closing the stream
     * and connection in finally. Any exception, including a null or malformed URL, is logged and
     * yields null, and decodeStream returns null for data it cannot decode.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        Bitmap bitmap = null;
        try {

            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                bitmap = BitmapFactory.decodeStream(input);
            } finally {
                input.close();
                connection.disconnect();
            }
            return bitmap;

        } catch (Exception e) {

            e.printStackTrace();
            return null;

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void setupChannels() {
        CharSequence adminChannelName = getString(R.string.notifications_admin_channel_name);
        String adminChannelDescription = getString(R.string.notifications_admin_channel_description);

        NotificationChannel adminChannel;
        adminChannel = new NotificationChannel(ADMIN_CHANNEL_ID, adminChannelName, NotificationManager.IMPORTANCE_HIGH);
        adminChannel.setDescription(adminChannelDescription);
        adminChannel.enableLights(true);
        adminChannel.setLightColor(Color.RED);
        adminChannel.enableVibration(true);
        adminChannel.getSound();

        if (notificationManager != null) {
            notificationManager.createNotificationChannel(adminChannel);
        }
    }

}
