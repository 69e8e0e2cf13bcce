/*
 * Applies one fixed set of WebSettings to a WebView.
 */
package com.ads;

import android.webkit.WebSettings;
import android.webkit.WebView;

public final class WebViewHelper {
    private WebViewHelper() {
    }

    /** JavaScript, DOM storage, pinch zoom without the buttons, and pages fitted to the screen. */
    public static void configure(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays on through the built-in controls, while their on-screen buttons are
        // hidden.
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        // Together with the wide viewport, this makes a page first show zoomed out to its full
        // width.
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
}
