/*
 * A started-only foreground service. Each start command posts the ongoing notification from build
 * and returns START_STICKY, and running is true from onCreate until onDestroy.
 */
package com.pelvitec.tools.daemon;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.ads.NotificationFactory;
import com.pelvitec.lib.appclean.service.CoreService;
import com.pelvitec.tools.R;

/** Resident mode's service: it runs in the foreground with the resident notification. */
public class ResidentNotifyService extends Service {
    /**
     * Volatile, so a read on another thread sees the latest lifecycle change.
     */
    public static volatile boolean running;

    public static Notification build(Context context) {
        return NotificationFactory.createBuilder("resident")
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.resident_notify_text))
                .setOngoing(true)
                .build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Uses CoreService.NOTIFICATION_ID as its id. With START_STICKY, a restarted service may
        // get a null intent, which is never read here.
        startForeground(CoreService.NOTIFICATION_ID, build(this));
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
