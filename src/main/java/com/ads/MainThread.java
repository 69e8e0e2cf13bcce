package com.ads;

/** Runs work on the main thread. */
public final class MainThread {
    private MainThread() {
    }

    public static void post(Runnable task) {
        MainHandler.getInstance().post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MainHandler.getInstance().postDelayed(task, delayMillis);
    }
}
