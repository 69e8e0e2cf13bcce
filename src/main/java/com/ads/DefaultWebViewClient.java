/*
 * Implements WebViewHandler with every callback body left empty, so finished pages, titles, HTTP
 * errors, URL and resource loads and destroy all cause no action.
 */
package com.ads;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.util.Map;

public class DefaultWebViewClient implements WebViewHandler {

    @Override
    public void onPageFinished(String html) {

    }

    @Override
    public void onReceivedTitle(String title) {

    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

    }

    @Override
    public void onLoadUrl(String requestUrl) {

    }

    @Override
    public void onLoadResource(WebView view, String url) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public Map<String, String> shouldInterceptRequest(String url) {
        // Returns null for every url, so callers never get a map from this class.
        return null;
    }
}
