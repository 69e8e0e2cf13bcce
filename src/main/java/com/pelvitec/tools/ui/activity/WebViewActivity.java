/*
 * Wires a WebViewLayout to the activity lifecycle. onCreate sets the page-title listener and loads
 * the url extra, and onResume, onPause and onDestroy resume, pause and destroy the web view.
 */
package com.pelvitec.tools.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.ads.BaseActivity;
import com.ads.PageLoadListener;
import com.ads.WebViewLayout;
import com.pelvitec.tools.R;

/**
 * Shows the web page whose address is in the extra "url", with the page's title above it.
 */
public class WebViewActivity extends BaseActivity {

    private WebViewLayout webLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        TextView title = findViewById(R.id.tv_title);
        webLayout = findViewById(R.id.web_layout);
        webLayout.setOnPageLoadListener(new PageLoadListener() {
            @Override
            public void onTitleReceived(WebView view, String text) {
                // The bar shows each title the page reports, replacing the previous one.
                title.setText(text);
            }
        });
        String url = getIntent().getStringExtra("url");
        // Nothing loads when the extra is missing or the layout has no web view, which leaves a
        // blank page.
        if (url != null && webLayout.getWebView() != null) webLayout.getWebView().loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        webLayout.resumeWebView();
    }

    @Override
    protected void onPause() {
        webLayout.pauseWebView();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        webLayout.destroyWebView();
        super.onDestroy();
    }
}
