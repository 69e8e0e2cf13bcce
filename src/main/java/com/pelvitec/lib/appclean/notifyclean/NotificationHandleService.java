/*
 * Handles one intent per start and then stops that start, so the service lives only while one tap
 * or dismissal is handled.
 */
package com.pelvitec.lib.appclean.notifyclean;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ads.Analytics;
import com.ads.CleanNotifier;
import com.pelvitec.lib.appclean.dumpclean.main.SilverActivity;

/**
 * The junk notice's taps: its button or body ("action.2345.clean.fromnotifition") closes it and
 * opens the junk screen; its dismissal ("action.2345.clean.canceled") is counted in the statistics
 * under the notice's event type.
 */
public class NotificationHandleService extends Service {
    public static final String ACTION_CLICK = "action.2345.clean.fromnotifition";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_CLICK.equals(intent.getAction())) {
            CleanNotifier.getInstance().cancelCleanNotification();
            // A Service context has no task of its own, so FLAG_ACTIVITY_NEW_TASK is required to
            // start an activity from it.
            startActivity(new Intent(this, SilverActivity.class).putExtra("from", SilverActivity.FROM_NOTIFICATION)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (intent != null) {
            // Any other action counts as a dismissal: a "key_event_type" of "x" logs "x_canceled",
            // and a missing extra logs "null_canceled".
            Analytics.INSTANCE.onEvent(intent.getStringExtra("key_event_type") + "_canceled", this);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
