/*
 * Posts work to the main thread through MainHandler, or runs it on a new thread.
 */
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

    public static void runOnMain(Runnable task) {
        // Always posts, so even when called on the main thread the task runs later, not inline.
        post(task);
    }

    public static void runDelayed(Runnable task, long delayMillis) {
        postDelayed(task, delayMillis);
    }

    /** Runs task on a thread of its own. */
    public static void runAsync(Runnable task) {
        // Each call starts a new thread.
        new Thread(task).start();
    }
}
