/*
 * Wraps one GMBannerAd made for an activity and ad unit id, starting its load once the mediation
 * SDK's config is ready and relaying SDK callbacks to a BannerListener. loadBanner either defers
 * itself by registering a config callback that re-enters it through onConfigReady, or, once the
 * config is loaded, unregisters that callback, installs the interaction listener and starts the
 * load. getBannerView returns the ad's view, and destroy unregisters the callback and releases the
 * ad.
 */
package com.ads;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

/**
 * Banner广告控制类
 */
public class BannerAdController {

    //banner广告位
    private final GMBannerAd bannerAd;
    //配置回调
    private GMSettingConfigCallback configCallback;

    public BannerAdController(Activity activity, String codeId) {
        //初始化Banner广告
        bannerAd = new GMBannerAd(activity, codeId);
    }

    /**
     * 配置准备好回调
     */
    private void onConfigReady(int size, BannerListener listener) {
        // 加载banner广告
        loadBanner(size, listener);
    }

    /**
     * 销毁广告
     */
    public void destroy() {
        // Anything thrown while unregistering or destroying is printed rather than passed to the
        // caller.
        try {
            //记得在不需要的时候反注册，保证资源合理释放。
            if (null != configCallback) {
                GMMediationAdSdk.unregisterConfigCallback(configCallback);
            }
            bannerAd.destroy();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载Banner广告，首先需要接入侧判断SDK配置是否拉取过。
     */
    public void loadBanner(int size, BannerListener listener) {
        // Non-positive sizes are clamped, so 0 or -3 becomes 1. The size is only carried into the
        // deferred retry, because the slot below always asks for banner size -1.
        if(size <= 0) size = 1;
        if (!GMMediationAdSdk.configLoadSuccess()) {
            // 等待配置更新，更新后再load广告
            if(configCallback == null){
                int finalSize = size;
                configCallback = () -> {
                    onConfigReady(finalSize, listener);
                };
            }
            GMMediationAdSdk.registerConfigCallback(configCallback);
            return;
        }

        // Unregistering here keeps a later config notification from starting another load after
        // this one has begun.
        if (configCallback != null) {
            GMMediationAdSdk.unregisterConfigCallback(configCallback);
        }

        // 设置Banner广告的交互回调
        bannerAd.setAdBannerListener(new GMBannerAdListener() {
            @Override
            public void onAdClicked() {
                if (null != listener) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdShow() {
                if (null != listener) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdShowFail(AdError adError) {
                if (null != listener) {
                    listener.onAdShowFail(adError);
                }
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                if (null != listener) {
                    listener.onAdClosed();
                }
            }
        });

        GMAdSlotBanner adSlotBanner = new GMAdSlotBanner.Builder()
                .setBannerSize(-1)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setAllowShowCloseBtn(true)//关闭按钮是否可见
                .build();

        bannerAd.loadAd(adSlotBanner, new GMBannerAdLoadCallback() {
            @Override
            public void onAdLoaded() {
                if (null != listener) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(AdError adError) {
                // A load failure is reported through onAdShowFail, so the listener gets one
                // failure method for both load and show errors.
                if (null != listener) {
                    listener.onAdShowFail(adError);
                }
            }
        });
    }

    /**
     * 获取广告view
     */
    public View getBannerView() {
        return bannerAd.getBannerView();
    }
}
