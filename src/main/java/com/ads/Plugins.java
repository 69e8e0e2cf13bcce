/*
 * Hands an error to the uncaught exception handler of whichever thread calls onError, so that
 * thread's crash path decides what happens.
 */
package com.ads;

/**
 * Where an error goes that no subscriber can take any more: the current thread's uncaught
 * exception handler.
 */
public final class Plugins {

    private Plugins() {
    }

    public static void onError(Throwable e) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, e);
    }
}
