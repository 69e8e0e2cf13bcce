/*
 * Single-method callback; hidden is true when the tab has gone out of view.
 */
package com.ads;

import androidx.fragment.app.FragmentActivity;

/** Tells the main screen that one of its tabs was shown or hidden. */
public interface TabVisibilityListener {
    void onVisibilityChanged(boolean hidden, FragmentActivity activity);
}
