/*
 * Shows splash-screen ads through two SplashAd instances on the same slot: loadAd starts the base
 * timeout, then loads preloadAd with this activity as its listener and splashAd with an inner
 * listener. The two sets of callbacks coordinate through adStatus and adClosed. splashAd is shown
 * either by its own showAd, if preloadAd has already closed, or later by the activity's dismiss,
 * skip or error callbacks, once splashAd has reported showAd. Only splashAd's callbacks leave the
 * screen through goToMain.
 */
package com.pelvitec.tools.ui.splash

import com.alibaba.android.arouter.facade.annotation.Route
import com.ads.AdListener
import com.ads.AdSlot
import com.ads.BaseSplashActivity
import com.ads.SplashAd
import com.pelvitec.os.App
import com.pelvitec.tools.R

@Route(path = "/main/SplashActivity")
class SplashActivity : BaseSplashActivity(), AdListener {

    private var splashAd: SplashAd? = null
    private var preloadAd: SplashAd? = null
    /**
     * Set when preloadAd is clicked, dismissed, skipped or fails, and read by splashAd's showAd
     * callback.
     */
    private var adClosed = false
    /**
     * Stays -1 until splashAd calls showAd, which sets it to 0, and becomes 1 once splashAd
     * reports onAdShow; the outer callbacks show splashAd only while it is 0.
     */
    private var adStatus = -1

    override fun onAdClicked() {
        adClosed = true
    }

    override fun onAdDismiss() {
        adClosed = true
        if (adStatus == 0) {
            splashAd?.show(findViewById(R.id.fl_splash_container))
        }
        adDismissed = true
    }

    override fun onAdShow() {}

    override fun onAdSkip() {
        if (adStatus == 0) {
            splashAd?.show(findViewById(R.id.fl_splash_container))
        }
        adClosed = true
    }

    override fun onAdError(code: Int, msg: String?) {
        if (adStatus == 0) {
            splashAd?.show(findViewById(R.id.fl_splash_container))
        }
        adClosed = true
    }

    override fun showAd() {
        adWaiting = false
        preloadAd?.show(findViewById(R.id.fl_splash_container))
    }

    override fun loadAd() {
        startTimeout()
        preloadAd = if (hotSplash) {
            SplashAd(this, AdSlot.SPLASH)
        } else {
            SplashAd(this, AdSlot.SPLASH)
        }
        splashAd = if (hotSplash) {
            SplashAd(this, AdSlot.SPLASH)
        } else {
            SplashAd(this, AdSlot.SPLASH)
        }
        preloadAd?.load(this, App.factory.adOptions())
        splashAd?.load(object : AdListener {
            override fun onAdClicked() {
                adWaiting = false
                adClicked = true
            }

            override fun onAdDismiss() {
                adWaiting = false
                // A dismiss that arrives while resumed is still false only marks resumed true and
                // does not call goToMain.
                if (resumed) {
                    goToMain()
                } else {
                    resumed = true
                }
                adDismissed = true
            }

            override fun onAdShow() {
                adWaiting = false
                adShown = true
                adStatus = 1
            }

            override fun onAdSkip() {
                adWaiting = false
                goToMain()
            }

            override fun onAdError(code: Int, msg: String?) {
                adWaiting = false
                goToMain()
            }

            override fun showAd() {
                adStatus = 0
                adWaiting = false
                if (adClosed) {
                    splashAd?.show(findViewById(R.id.fl_splash_container))
                }
            }
        }, App.factory.adOptions())
    }

}
