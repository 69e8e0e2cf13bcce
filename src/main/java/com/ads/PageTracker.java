/*
 * Keeps one load's start time from elapsedRealtime, a monotonic clock that keeps counting through
 * deep sleep and wall-clock changes. startTracking raises a flag that finishTracking lowers.
 */
package com.ads;

import android.os.SystemClock;
import android.util.Log;
import android.webkit.WebView;

/**
 * Tracks one page load from its start to its end, and logs how long it took. A load is finished
 * once: a second finishTracking for the same load is ignored.
 */
public class PageTracker {
    private boolean tracking;
    private long startedAt;
    private PageLoadListener listener;

    /** The listener of the pages tracked. */
    public void setListener(PageLoadListener listener) {
        this.listener = listener;
    }

    public void startTracking() {
        tracking = true;
        // A new start overwrites any unfinished one and restarts the clock.
        startedAt = SystemClock.elapsedRealtime();
    }

    public void finishTracking(String url) {
        if (!tracking) return;
        tracking = false;
        Log.d("PageTracker", url + " loaded in " + (SystemClock.elapsedRealtime() - startedAt) + " ms");
    }

    /** A load is under way in webView. */
    public boolean isTracking(WebView webView) {
        // Also false once the WebView reports 100 percent progress, even before finishTracking has
        // run.
        return tracking && webView.getProgress() < 100;
    }
}
