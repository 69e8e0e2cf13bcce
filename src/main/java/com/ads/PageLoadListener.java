/*
 * Loading events of one page, from start through finish or error, plus hooks that add request
 * headers or decide whether links meant for other apps are opened.
 */
package com.ads;

import android.content.Intent;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import java.util.Map;

/** What happens while WebViewLayout loads a page; each event has a default, so a listener overrides what it needs. */
public interface PageLoadListener {
    default void onTitleReceived(WebView view, String title) {
    }

    default void onPageStarted(String url) {
    }

    default void onPageFinish(String url) {
    }

    default void onReceivedError() {
    }

    default void onHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
    }

    /** Extra request headers for url; none by default. */
    default Map<String, String> getHeaders(String url) {
        // Null rather than an empty map stands for no extra headers.
        return null;
    }

    /** Whether a link that another app handles may be opened in it. */
    default boolean shouldOpenIntent(Intent intent) {
        // By default every such intent is let through.
        return true;
    }

    default void onIntentOpened(String url) {
    }

    default void onUnhandledUrl(String url) {
    }
}
