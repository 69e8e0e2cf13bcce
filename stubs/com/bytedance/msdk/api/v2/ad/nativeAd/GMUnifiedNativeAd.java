// Stand-in for the GroMore ad SDK (bytedance msdk, not served): loads native ads for an ad unit.
// Once the SDK's config is loaded (GMMediationAdSdk.initialize), a load gives the ads asked for
// 300 ms later; before that it fails.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import java.util.ArrayList;
import java.util.List;

public class GMUnifiedNativeAd {
    private final Context context;

    /**
     * adUnitId is ignored here; the real SDK loads the ads of that unit.
     */
    public GMUnifiedNativeAd(Context context, String adUnitId) {
        this.context = context;
    }

    /** width and height in pixels; 0 fits the ad to its content. */
    public void loadAd(int width, int height, int count, GMNativeAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!GMMediationAdSdk.configLoadSuccess()) {
                callback.onAdLoadedFail(new AdError(-1, "config not loaded"));
                return;
            }
            List<GMNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) ads.add(new GMNativeAd(context, width, height));
            callback.onAdLoaded(ads);
        }, 300);
    }
}
