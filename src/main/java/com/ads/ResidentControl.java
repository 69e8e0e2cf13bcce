/*
 * Holds resident mode in a volatile flag shared between callers and the main handler. It drives a
 * one-minute watchdog on the main handler. The watchdog reposts itself while the service runs and
 * asks KeepAliveManager to start it again once it is gone.
 */
package com.ads;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.pelvitec.lib.appclean.service.CoreService;
import com.pelvitec.tools.daemon.ResidentNotifyService;

/**
 * Resident mode: whether it is on, its notification, and the check that starts its service again
 * once a minute while it is on and the service is gone.
 */
public final class ResidentControl {
    private static final long CHECK_INTERVAL_MS = 60 * 1000L;
    private static final ResidentControl instance = new ResidentControl();
    /**
     * A single Runnable instance, so that removeCallbacks can find the posted check.
     */
    private final Runnable check = this::check;
    private volatile boolean resident;

    private ResidentControl() {
    }

    public static ResidentControl getInstance() {
        return instance;
    }

    /** Off stops the service and its check. */
    public void setResident(Context context, boolean resident) {
        this.resident = resident;
        if (!resident) {
            // Turning the mode on does not start the check; startKeepAliveCheck must be called for
            // that.
            MainHandler.getInstance().removeCallbacks(check);
            context.stopService(new Intent(context, ResidentNotifyService.class));
        }
    }

    /** Shows the resident notification anew while resident mode is on. */
    public void refreshNotification() {
        if (!resident) return;
        Context context = AppContext.getContext();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(CoreService.NOTIFICATION_ID, ResidentNotifyService.build(context));
    }

    public void startKeepAliveCheck() {
        // Removing first keeps a single pending check however often this is called.
        MainHandler.getInstance().removeCallbacks(check);
        MainHandler.getInstance().postDelayed(check, CHECK_INTERVAL_MS);
    }

    private void check() {
        if (!resident) return;
        if (ResidentNotifyService.running) {
            startKeepAliveCheck();
        } else {
            // The check is not reposted from this branch.
            KeepAliveManager.INSTANCE.startResident();
        }
    }
}
