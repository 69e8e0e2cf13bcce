/*
 * Holds one process-wide Handler on the main looper; stop() removes every callback and message
 * queued on it, because a null token matches all of them.
 */
package com.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * The widgets' repeating tick on the main thread. Nothing in this build starts one; stop() cancels
 * whatever is pending.
 */
public final class Ticker {
    private static final Ticker instance = new Ticker();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Ticker() {
    }

    public static Ticker getInstance() {
        return instance;
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }
}
