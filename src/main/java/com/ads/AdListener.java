/*
 * A callback contract shared by the splash loader and the native ad holder. Each of them fires
 * only its own set of these events, so an implementer overrides just what its loader sends. The
 * indexed methods carry the ad's position in the list given to onAdLoadSuccess.
 */
package com.ads;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

import java.util.List;

/**
 * What happens to an ad: each has a no-op default, so a listener overrides the events it cares
 * about. showAd is called once a splash ad is loaded and may be shown; a native ad load reports
 * its list, then each ad (with its place in the list) as it loads, shows, is clicked or closed.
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

    /**
     * Both load failures and show failures of a splash ad arrive here, with the SDK's code and
     * message.
     */
    default void onAdError(int code, String msg) {
    }

    default void onAdLoadSuccess(List<GMNativeAd> ads) {
    }

    default void onExpressAdLoaded(GMNativeAd ad, int index) {
    }

    default void onAdShown(GMNativeAd ad, int index) {
    }

    default void onAdClick(GMNativeAd ad, int index) {
    }

    default void onAdClosed(GMNativeAd ad, int index) {
    }

    default void onRenderFailed(GMNativeAd ad, String message, int code, int index) {
    }

    default void onLoadFailed(int code, String message) {
    }
}
