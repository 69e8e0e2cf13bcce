/*
 * Callback contract for a WebView host: the implementer hears of page loads, titles, HTTP errors,
 * URL and resource loads and teardown, and returns extra headers per URL, or null.
 */
package com.ads;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.util.Map;

/**
 * Told about a WebView's page: loads, title, HTTP errors and teardown; supplies the extra
 * headers for a request.
 */
public interface WebViewHandler {
    void onPageFinished(String html);

    void onReceivedTitle(String title);

    void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse);

    void onLoadUrl(String requestUrl);

    void onLoadResource(WebView view, String url);

    void onDestroy();

    /**
     * The extra headers to load {@code url} with, or null for none.
     */
    Map<String, String> shouldInterceptRequest(String url);
}
