/*
 * Tests how WebViewLayout handles a failed load and an intent: link, by calling its WebViewClient
 * directly through the Robolectric shadow. A failed load places errorView at child index 1 of the
 * layout. The retry button checks connectivity first: with no network it only shows a toast, and
 * with a network it reloads the URL that failed.
 */
package com.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebViewLayoutTest {

    @Test
    public void aFailedPageShowsTheErrorViewWhoseRetryReloadsWhenOnline() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewLayout layout = new WebViewLayout(activity);
        WebView webView = layout.getWebView();
        String url = "http://app.example/clean/cleanUser.html";
        // Error code -2 together with the failing URL. The layout must keep this URL for the
        // retry.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "unreachable", url);
        assertNotNull(layout.errorView);
        assertEquals("the error view covers the page, under the progress bar", layout.errorView, layout.getChildAt(1));

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, retry must only show a toast and load nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        layout.retryButton.performClick();
        assertEquals("网络异常,请稍后再试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(webView).getLastLoadedUrl());

        // With a connected Wi-Fi network, retry reloads the failed URL and leaves the button not
        // clickable.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        layout.retryButton.performClick();
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertFalse(layout.retryButton.isClickable());
    }

    @Test
    public void aPageLinkOpensNoActivityByItsComponent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewLayout layout = new WebViewLayout(activity);
        // An anonymous listener that overrides nothing, so every callback keeps its default.
        layout.setOnPageLoadListener(new PageLoadListener() { });
        WebView webView = layout.getWebView();
        String link = "intent:#Intent;component=com.pelvitec.tools/com.pelvitec.tools.ui.MainActivity;end";
        // The client reports the intent: link as handled yet starts no activity, even though the
        // link names a component of the app.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
