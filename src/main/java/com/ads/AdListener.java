package com.ads;

/**
 * What happens to an ad: each has a no-op default, so a listener overrides the events it cares
 * about. showAd is called once the ad is loaded and may be shown.
 */
public interface AdListener {
    default void showAd() {
    }

    default void onAdShow() {
    }

    default void onAdClicked() {
    }

    default void onAdSkip() {
    }

    default void onAdDismiss() {
    }

    default void onAdError(int code, String msg) {
    }
}
