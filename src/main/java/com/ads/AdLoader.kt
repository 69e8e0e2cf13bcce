/*
 * load starts a splash request at once when the mediation SDK's config is ready; otherwise it
 * registers a config callback that starts the request later. Either way, loadSplash keeps the ad
 * in splashAd so that show and destroy can reach it. The companion's helpers build an AdHolder for
 * one native ad instead. One of them presents the ad in a dialog, the other puts it into a
 * container.
 */
package com.ads

import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.GMDislikeCallback
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash

/**
 * Loads a splash ad for a slot through GroMore, waiting for the SDK's config if it is not loaded
 * yet, and tells an AdListener what happens: showAd once it may be shown, then the ad's events.
 */
class AdLoader(private val activity: Activity, private val slot: String) {
    private var splashAd: GMSplashAd? = null
    /**
     * Kept so destroy can unregister it; it stays null when the config was already loaded.
     */
    private var configCallback: GMSettingConfigCallback? = null

    fun load(listener: AdListener, options: GMAdSlotSplash) {
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadSplash(listener, options)
        } else {
            // The same listener and options are captured, so the deferred load behaves as an
            // immediate one would.
            configCallback = GMSettingConfigCallback { loadSplash(listener, options) }
            GMMediationAdSdk.registerConfigCallback(configCallback)
        }
    }

    private fun loadSplash(listener: AdListener, options: GMAdSlotSplash) {
        val ad = GMSplashAd(activity, slot)
        // Stored before loading, so show can find the ad once the listener's showAd has fired.
        splashAd = ad
        ad.setAdSplashListener(object : GMSplashAdListener {
            override fun onAdClicked() = listener.onAdClicked()
            override fun onAdShow() = listener.onAdShow()
            override fun onAdShowFail(adError: AdError) = listener.onAdError(adError.code, adError.message)
            override fun onAdSkip() = listener.onAdSkip()
            override fun onAdDismiss() = listener.onAdDismiss()
        })
        ad.loadAd(options, object : GMSplashAdLoadCallback {
            override fun onSplashAdLoadFail(adError: AdError) = listener.onAdError(adError.code, adError.message)
            override fun onSplashAdLoadSuccess() = listener.showAd()
        })
    }

    /**
     * Does nothing until loadSplash has created the ad, so call it after showAd.
     */
    fun show(container: ViewGroup) {
        splashAd?.showAd(container)
    }

    /**
     * Both steps are null-checked, so destroy can run before, during or after a load.
     */
    fun destroy() {
        configCallback?.let { GMMediationAdSdk.unregisterConfigCallback(it) }
        splashAd?.destroy()
    }

    companion object {
        /**
         * Shows an ad of the slot over the activity, interstitial-like: a native ad in a dialog once
         * it loads (unless the activity is closing by then), closed by its close mark.
         */
        @JvmStatic
        fun show(activity: Activity?, slot: String) {
            // A null activity ends the call with no ad requested.
            activity ?: return
            AdHolder(activity, slot).loadAd(activity, 1, object : AdListener {
                override fun onExpressAdLoaded(ad: GMNativeAd, index: Int) {
                    // The load is asynchronous, so the activity may be finishing when the ad
                    // arrives; no dialog is shown on it then.
                    if (activity.isFinishing || activity.isDestroyed) return
                    val dialog = Dialog(activity)
                    dialog.setContentView(ad.expressView)
                    ad.setDislikeCallback(activity, object : GMDislikeCallback {
                        override fun onShow() {}
                        override fun onCancel() {}
                        override fun onRefuse() {}
                        // Choosing any dislike option closes the dialog; the other callbacks do
                        // nothing.
                        override fun onSelected(position: Int, value: String) = dialog.dismiss()
                    })
                    dialog.show()
                }
            })
        }

        /** Loads a native express ad for slot (size in pixels, -1 to fit) and shows it in container. */
        @JvmStatic
        fun load(activity: Activity, container: ViewGroup?, slot: String, width: Int, height: Int): AdHolder {
            val holder = AdHolder(activity, slot)
            // Negative heights are raised to 0, so -1 becomes 0.
            holder.setExpressSize(width, maxOf(height, 0))
            holder.loadAd(activity, 1, object : AdListener {
                override fun onExpressAdLoaded(ad: GMNativeAd, index: Int) {
                    // Without a container, the loaded ad is not shown.
                    container ?: return
                    // The express view is first detached from any earlier parent, because a view
                    // that still has a parent cannot be added again.
                    ScreenUtils.removeFromParent(ad.expressView)
                    container.removeAllViews()
                    container.addView(ad.expressView)
                }
            })
            // The holder is returned at once, before the ad has loaded.
            return holder
        }
    }
}

/**
 * Lets callers use the name SplashAd for the same class.
 */
typealias SplashAd = AdLoader
