/*
 * Callback that the file scan calls with its progress state as data.
 */
package com.ads;

/** Hears the file scan's state: data is 1 while it runs (it started or found files), 2 when it is done. */
public interface DataObserver {
    void update(DataObservable observable, Object data);
}
