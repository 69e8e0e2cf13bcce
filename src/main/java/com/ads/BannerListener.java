/*
 * Callbacks for one banner ad's life cycle. An implementer overrides only the events it needs.
 */
package com.ads;

import com.bytedance.msdk.api.AdError;

/** A banner ad's events; each has a no-op default. */
public interface BannerListener {
    default void onAdLoaded() {
    }

    default void onAdShow() {
    }

    default void onAdClicked() {
    }

    default void onAdShowFail(AdError adError) {
    }

    default void onAdClosed() {
    }
}
