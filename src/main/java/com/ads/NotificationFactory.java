/*
 * Builds notifications on a channel whose id is also its visible name. On Android O and later it
 * first creates that channel at default importance. It then returns a NotificationCompat builder
 * tied to the app-wide context from AppContext.
 */
package com.ads;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/** A notification builder on the channel named channelId, which is made (from Android O) on first use. */
public final class NotificationFactory {
    private NotificationFactory() {
    }

    public static NotificationCompat.Builder createBuilder(String channelId) {
        Context context = AppContext.getContext();
        // Channels exist only from Android O, so older releases skip creation and the builder
        // carries the id unused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                    .createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT));
        }
        return new NotificationCompat.Builder(context, channelId);
    }
}
