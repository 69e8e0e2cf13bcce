package com.ads;

/**
 * Whether the clean tab offers notification cleanup; declared bare for the tab, the
 * notification-cleanup issue fills it.
 */
public final class NotificationUtils {
    private NotificationUtils() {
    }

    public static boolean isNotificationCleanNeeded() {
        return false;
    }
}
