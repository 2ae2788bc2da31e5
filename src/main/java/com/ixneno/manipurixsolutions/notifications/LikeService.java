/*
 * Cancels the notification whose id arrives in the notificationId extra, using -1 when it is
 * absent, then stops itself; binding is not supported.
 */
package com.ixneno.manipurixsolutions.notifications;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class LikeService extends Service {

    private static final String IMAGE_URL_EXTRA = "imageUrl";
    private static final String NOTIFICATION_ID_EXTRA = "notificationId";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(intent.getIntExtra(NOTIFICATION_ID_EXTRA, -1));
        stopSelf(startId);
        // START_NOT_STICKY keeps the system from restarting the service after killing it.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
