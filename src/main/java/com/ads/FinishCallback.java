/*
 * A callback with no arguments, for work that has finished.
 */
package com.ads;

/** Told when a piece of work is done. */
public interface FinishCallback {
    void onFinish();
}
