/*
 * One Handler on the main looper, made when the class loads, so work posted from any thread runs
 * on the main thread.
 */
package com.ads;

import android.os.Handler;
import android.os.Looper;

/** The main thread's Handler. */
public final class MainHandler {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private MainHandler() {
    }

    public static Handler getInstance() {
        return handler;
    }
}
