/*
 * Sets a wakeup alarm that starts the scan service at a given wall-clock time, and holds a flag
 * shared with the scan code.
 */
package com.ads;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.pelvitec.lib.appclean.service.CoreService;

/**
 * The background junk scan's alarm: at the time given it starts CoreService with
 * ACTION_SCAN_DUMP and that time as "key_trigger_at_millis". running is true from a scan's start
 * until the next one is scheduled.
 */
public final class ScanScheduler {
    public static volatile boolean running;

    private ScanScheduler() {
    }

    /** Replaces the alarm set before. */
    public static void schedule(Context context, long triggerAtMillis) {
        Intent intent = new Intent(context, CoreService.class).setAction(CoreService.ACTION_SCAN_DUMP)
                .putExtra("key_trigger_at_millis", triggerAtMillis);
        // Request code 0 and the same component and action give the same PendingIntent every time.
        // FLAG_UPDATE_CURRENT swaps in the new extra, and setting an alarm with that PendingIntent
        // replaces the earlier one.
        PendingIntent pending = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pending);
    }
}
