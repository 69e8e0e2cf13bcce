/*
 * Callbacks ScanManager gives its registered listeners around a scan.
 */
package com.ads;

/** Told when ScanManager's scan starts and when its result is there. */
public interface ScanListener {
    void onFinished();

    void onStart();

    void update(boolean changed);
}
