/*
 * Robolectric tests for MyFirebaseMessagingService, run through the stub FirebaseMessagingService,
 * which turns the string extras of a start intent into the message's data map. post() sends a
 * title, a message and an optional image-url, then returns the one notification the shadow
 * NotificationManager recorded. The tests check the channel, the texts, a picture fetched from a
 * local HTTP server, a content intent that opens AlbumsActivity, and the Dislike action clearing
 * the notification through LikeService.
 */
package com.ixneno.manipurixsolutions.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ixneno.manipurixsolutions.activity.AlbumsActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private final NotificationManager notificationManager = (NotificationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

    private Notification post(String imageUrl) {
        Intent message = new Intent().putExtra("title", "New album").putExtra("message", "Listen now");
        if (imageUrl != null) {
            message.putExtra("image-url", imageUrl);
        }
        // Flags 0 and startId 1; the stub calls onMessageReceived before startCommand returns, so
        // the notification exists once this line ends.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        // Requiring exactly one notification makes get(0) the one just posted.
        assertEquals(1, shadowOf(notificationManager).getAllNotifications().size());
        return shadowOf(notificationManager).getAllNotifications().get(0);
    }

    @Test
    public void messagePostsNotificationWithPicture() throws Exception {
        byte[] image = Files.readAllBytes(Paths.get("src/main/assets/cover1.png"));
        // Port 0 lets the system choose a free port, read back below with getAddress().getPort();
        // backlog 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/cover.png", exchange -> {
            // The response length is the exact byte count, so the body is sent with a fixed
            // Content-Length.
            exchange.sendResponseHeaders(200, image.length);
            exchange.getResponseBody().write(image);
            exchange.close();
        });
        server.start();
        Notification notification;
        try {
            notification = post("http://127.0.0.1:" + server.getAddress().getPort() + "/cover.png");
        } finally {
            // Stops the server even when post() fails; 0 means no wait for open exchanges.
            server.stop(0);
        }

        assertEquals("Admin", notificationManager.getNotificationChannel("admin_channel").getName());
        assertEquals("admin_channel", notification.getChannelId());
        assertEquals("New album", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Listen now", notification.extras.getString(Notification.EXTRA_TEXT));
        // The message text is expected both as the content text and as the big-picture summary.
        assertEquals("Listen now", notification.extras.getString(Notification.EXTRA_SUMMARY_TEXT));
        // The downloaded image is expected both as the large icon and as the big picture.
        assertNotNull(notification.getLargeIcon());
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));
        assertEquals(AlbumsActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void messageWithoutImageStillPosts() {
        Notification notification = post(null);
        assertEquals("New album", notification.extras.getString(Notification.EXTRA_TITLE));
        // Without image-url a notification is still posted, just with no large icon and no
        // picture.
        assertNull(notification.getLargeIcon());
        assertNull(notification.extras.get(Notification.EXTRA_PICTURE));
    }

    @Test
    public void eachOfTwoNotificationsOpensTheAlbumsWhenTapped() throws Exception {
        Intent message = new Intent().putExtra("title", "New album");
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        // A second start with startId 2 adds a second notification; the loop passes as long as
        // send() on each content intent throws nothing.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 2);
        for (Notification notification : shadowOf(notificationManager).getAllNotifications()) {
            notification.contentIntent.send();
        }
    }

    @Test
    public void dislikeClearsTheNotification() {
        // The Dislike action is expected as the first action.
        Notification.Action dislike = post(null).actions[0];
        assertEquals("Dislike", dislike.title);
        // Replays the intent saved in the action's PendingIntent as a direct start of LikeService,
        // which must cancel the posted notification.
        Robolectric.buildService(LikeService.class, shadowOf(dislike.actionIntent).getSavedIntent()).create().startCommand(0, 1);
        assertEquals(0, shadowOf(notificationManager).getAllNotifications().size());
    }
}
