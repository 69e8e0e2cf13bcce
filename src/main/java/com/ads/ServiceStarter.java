/*
 * Wraps startService so that a refused start never throws a RuntimeException to the caller.
 */
package com.ads;

import android.content.Context;
import android.content.Intent;

/** Starts a service; where the system refuses (a background start from Android O on), it is logged. */
public final class ServiceStarter {
    private ServiceStarter() {
    }

    public static void startService(Context context, Intent intent) {
        // Errors other than RuntimeException still propagate.
        try {
            context.startService(intent);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
