/*
 * Wraps one unified native ad object for a slot and forwards its load results to an AdListener.
 * Call setExpressSize before loadAd, because loadAd reads width and height when it is called. On
 * success, the whole list is reported first. Then each ad gets its own click and show listener and
 * is reported with its index. On failure, only the error's code and message go out.
 */
package com.ads;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;

import java.util.List;

/** Loads native express ads for a slot through GroMore and tells an AdListener what happens. */
public class AdHolder {
    private final GMUnifiedNativeAd nativeAd;
    /**
     * Both sizes stay 0 until setExpressSize is called.
     */
    private int width;
    private int height;

    public AdHolder(Activity activity, String slot) {
        nativeAd = new GMUnifiedNativeAd(activity, slot);
    }

    /** The ads' size in pixels; 0 fits the ad to its content. */
    public void setExpressSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void loadAd(Activity activity, int count, AdListener listener) {
        nativeAd.loadAd(width, height, count, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                listener.onAdLoadSuccess(ads);
                for (int i = 0; i < ads.size(); i++) {
                    GMNativeAd ad = ads.get(i);
                    // A final copy of i, so each listener reports its own ad's index; for example,
                    // the second ad always reports 1.
                    int index = i;
                    ad.setNativeAdListener(new GMNativeExpressAdListener() {
                        @Override
                        public void onAdClick() {
                            listener.onAdClick(ad, index);
                        }

                        @Override
                        public void onAdShow() {
                            listener.onAdShown(ad, index);
                        }
                    });
                    listener.onExpressAdLoaded(ad, index);
                }
            }

            @Override
            public void onAdLoadedFail(AdError error) {
                listener.onLoadFailed(error.code, error.message);
            }
        });
    }
}
