/*
 * Callbacks reporting that a load started, then succeeded, failed or was cancelled.
 */
package com.ads;

public interface LoadStateListener {

    void onStart();
    void onSuccess();
    void onFailure();
    void onCancel();
}
