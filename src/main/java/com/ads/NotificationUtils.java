/*
 * Decides whether notification cleanup still needs setting up, by checking whether this app's
 * package is among the notification listeners the system reports as enabled.
 */
package com.ads;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** Notification cleanup needs notification access; the clean tab offers its guide until it is granted. */
public final class NotificationUtils {
    private NotificationUtils() {
    }

    /**
     * True while access is still missing, checked against the app-wide context.
     */
    public static boolean isNotificationCleanNeeded() {
        return !isAccessGranted(AppContext.getContext());
    }

    /** Whether the user granted this app notification access in the system's settings. */
    public static boolean isAccessGranted(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }
}
