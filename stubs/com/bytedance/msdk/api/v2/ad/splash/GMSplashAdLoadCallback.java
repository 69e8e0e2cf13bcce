// Stand-in for the GroMore ad SDK (bytedance msdk, not served): how a splash ad's load ended.
package com.bytedance.msdk.api.v2.ad.splash;

import com.bytedance.msdk.api.AdError;

public interface GMSplashAdLoadCallback {
    void onSplashAdLoadFail(AdError adError);

    void onSplashAdLoadSuccess();
}
