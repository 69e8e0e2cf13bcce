/*
 * onShow hands over the view to display and the callback that ends full screen.
 */
package com.ads;

import android.view.View;
import android.webkit.WebChromeClient;

/** Told when a page's video goes full screen (onShow) and comes back (onHide). */
public interface FullScreenListener {
    void onHide();

    void onShow(View view, WebChromeClient.CustomViewCallback callback);
}
