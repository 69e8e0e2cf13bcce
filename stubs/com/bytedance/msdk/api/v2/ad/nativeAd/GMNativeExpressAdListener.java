// Stand-in for the GroMore ad SDK (bytedance msdk, not served): a native ad's events.
package com.bytedance.msdk.api.v2.ad.nativeAd;

public interface GMNativeExpressAdListener {
    void onAdClick();

    void onAdShow();
}
