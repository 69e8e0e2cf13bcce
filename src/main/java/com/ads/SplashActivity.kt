/*
 * Drives the launch screen. A cold start goes through a privacy dialog and a permission request
 * before loading a splash ad, while a hot start, flagged by the HotSplash extra, loads the ad at
 * once. Ad callbacks, a 6500 ms timeout and returns to the screen all end in goToMain, which
 * leaves only once permissionsDone and exitRequested are both set. The resumed flag lets the first
 * onResume pass and treats a later resume, or an ad dismissal after a resume, as the signal to
 * leave.
 */
package com.ads

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.mobads.action.BaiduAction
import com.pelvitec.os.App
import com.pelvitec.tools.R
import com.umeng.commonsdk.UMConfigure
import org.json.JSONObject

/**
 * 启动页
 */
open class SplashActivity : BaseActivity(), PermissionHelper.PermissionResultListener, AdListener {
    /**
     * Set by the first onResume or by onAdDismiss and cleared by onPause; while it is set, the
     * next resume or dismissal calls goToMain.
     */
    var resumed: Boolean = false
    /**
     * Stays true until an ad callback or showAd clears it; it is read from the delayed timeout
     * callback, which navigates only while it is still true.
     */
    @Volatile
    var adWaiting: Boolean = true
    var adShown = false//广告已显示
    var adClicked = false//广告被点击
    var adDismissed = false//广告关闭按钮被点击
    private var adLoader: AdLoader? = null
    /**
     * Together with exitRequested this gates finishIfReady; it is set once the permission step is
     * finished or skipped, including on hot starts.
     */
    private var permissionsDone = false
    private var pendingTag: String? = null
    private var permissionTips: ViewGroup? = null
    /**
     * Read from the HotSplash intent extra; a hot start skips privacy and permissions, and leaves
     * through ForegroundTracker instead of routing and finishing.
     */
    var hotSplash = false

    /** 控制跳 MainActivity */
    private var exitRequested = false

    //region 流程
    private fun proceedAfterPrivacy() {
        // 隐私后弹权限
        if (!ConfigStore.getBoolean(PrefsHolder.privacyKey(), false)) {
            exitRequested = true
            if (privacyDialog == null || privacyDialog!!.isShowing) {
                privacyDialog = PrivacyDialog(this) {
                    try{
                        // Runs inside the dialog's callback: SDK setup comes first, then the
                        // permission request, then consent is passed on; any exception is only
                        // printed, so the screen keeps running.
                        SdkInit.init(application)
                        // The tips view appears only while some permission is still missing; both
                        // permission callbacks hide it again.
                        if (!PermissionHelper.check(this@SplashActivity, permissions)) permissionTips?.visibility = View.VISIBLE
                        PermissionHelper.request(this@SplashActivity, permissions, this@SplashActivity)

                        StatsReporter.report(Session.get(), false)
                        if(!AppConfig.channel.isPrivacyAllowed(this@SplashActivity))
                            BaiduAction.setPrivacyStatus(1)
                        UMConfigure.submitPolicyGrantResult(applicationContext, true)
                    } catch (throwable: Throwable){
                        throwable.printStackTrace()
                    }
                }
                privacyDialog!!.show()
            } else privacyDialog!!.show()
        } else if (!ConfigStore.getBoolean(PrefsHolder.permissionsKey(), false)) {
            exitRequested = true
            if (!PermissionHelper.check(this@SplashActivity, permissions)) permissionTips?.visibility = View.VISIBLE
            PermissionHelper.request(this@SplashActivity, permissions, this@SplashActivity)
        } else {
            // Privacy and permissions were stored as handled on an earlier launch, so the ad loads
            // directly.
            permissionsDone = true
            loadAd()
        }
    }
    private fun finishIfReady() {
        if(permissionsDone && exitRequested){
            // Pending coroutines on the lifecycle scope are cancelled before leaving.
            ScopeHelper.cancel(lifecycleScope)
            if(!hotSplash){
                ARouter.getInstance().build("/main/MainActivity").navigation()
                finish()
            } else {
                // A hot start hands control to ForegroundTracker and does not call finish here.
                ForegroundTracker.instance.launchMain(this)
            }
        }
    }

    /**
     * Every finish, including the early one in onCreate, plays the splash fade transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.anim_splash_alpha_in, R.anim.anim_splash_alpha_out)
    }

    override fun onAdClicked() { adWaiting = false;adClicked = true }

    /**
     * If the screen is resumed, leave now; otherwise mark it resumed, so the coming onResume sees
     * the flag and leaves then.
     */
    override fun onAdDismiss() {
        adWaiting = false
        if (resumed) goToMain() else resumed = true
        adDismissed = true
    }

    override fun onAdShow() { adWaiting = false; adShown = true }

    override fun onAdSkip() { adWaiting = false; goToMain() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        permissionTips = findViewById(R.id.permission_tips)

        //第一次启动
        val activated = ConfigStore.getBoolean(PrefsHolder.activatedKey(), false)
        // Runs only while the activated flag is unset; the flag is written at the end, so the
        // activation event is sent on the first launch only.
        if (!activated) {
            if (AppState.agreement.isAgreed()) {
                if(!AppConfig.channel.isPrivacyAllowed(this))
                    BaiduAction.setPrivacyStatus(1)
                UMConfigure.submitPolicyGrantResult(application, true)
            }
            val brand = BrandSupplier()
            Analytics.instance.onEvent("activate_by_user$brand", this)
            val params = JSONObject().apply {
                put("os_version", Build.VERSION.SDK_INT)
                put("device_brand", brand)
            }
            if(!AppConfig.channel.isPrivacyAllowed(this))
                BaiduAction.logAction("activate_by_user", params)
            ConfigStore.putBoolean(PrefsHolder.activatedKey(), true)
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !AppConfig.channel.isPrivacyAllowed(this)) {
            // Signal to Baidu that the user has granted permission if API < 23.
            BaiduAction.onRequestPermissionsResult(1024, arrayOf(Manifest.permission.READ_PHONE_STATE), intArrayOf(PackageManager.PERMISSION_GRANTED))
        }
        AsyncUtils.runSafely {
            hotSplash = intent.getBooleanExtra("HotSplash", false)
        }
        if(!hotSplash && intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0){
            //不是热启动，且被带到前台，直接关闭自己
            finish()
            return
        }
        if (hotSplash) {
            // 热启动
            permissionsDone = true
            loadAd()
        } else {
            ForegroundTracker.instance.setForeground(true)
            proceedAfterPrivacy()
        }
    }

    override fun onDestroy() {
        ForegroundTracker.instance.setForeground(false)
        super.onDestroy()
        adLoader?.destroy()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        // Cancels lifecycle-scope work and clears resumed, so coming back from an ad page counts
        // as a second resume.
        ScopeHelper.cancel(lifecycleScope)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Back from an ad that was shown and clicked but not closed: leave at once.
        if(adShown && adClicked && !adDismissed){
            goToMain()
            return
        }
        // The first resume after creation only sets the flag; any later one leaves.
        if (resumed) goToMain() else resumed = true
    }

    override fun onAdError(code: Int, msg: String?) { adWaiting = false; goToMain() }

    override fun onPermissionsDenied(denied: MutableList<String>) {
        permissionTips?.visibility = View.GONE
        // A denied request is still stored as handled, so later cold starts skip the request; the
        // flow goes on to the ad either way.
        ConfigStore.putBoolean(PrefsHolder.permissionsKey(), true)
        permissionsDone = true
        loadAd()
    }

    override fun showAd() {
        adWaiting = false
        adLoader?.show(findViewById(R.id.fl_splash_container))
    }

    override fun onPermissionsHandled(isRequest: Boolean, permissions: Array<String>) {
        permissionTips?.visibility = View.GONE
        ConfigStore.putBoolean(PrefsHolder.permissionsKey(), true)
        permissionsDone = true
        for (permission in permissions) {
            if(permission == Manifest.permission.READ_PHONE_STATE && !AppConfig.channel.isPrivacyAllowed(this))
                BaiduAction.onRequestPermissionsResult(1024, arrayOf(Manifest.permission.READ_PHONE_STATE), intArrayOf(PackageManager.PERMISSION_GRANTED))
        }
        loadAd()
    }

    open fun goToMain() {
        exitRequested = true
        finishIfReady()
    }

    open fun loadAd() {
        startTimeout()
        adLoader = if (hotSplash) AdLoader(this@SplashActivity, AdSlot.splash)
        else AdLoader(this@SplashActivity, AdSlot.splash)
        adLoader?.load(this@SplashActivity, App.factory.create())
    }


    fun startTimeout() {
        // After 6500 ms, leaves only if no ad callback or showAd has cleared adWaiting; each
        // loadAd call starts its own timer.
        AsyncUtils.runDelayed(6500) { if (adWaiting) goToMain() }
    }
    //endregion

    object BrandSupplier: () -> String {
        /**
         * The checks run in this order and the first match wins; any other ROM reports other.
         */
        override fun invoke() = when {
            RomChecker.isVivo() -> "vivo"
            RomChecker.isHuawei() -> "huawei"
            RomChecker.isOppo() -> "oppo"
            RomChecker.isXiaomi() -> "xiaomi"
            else -> "other"
        }
    }

    /**
     * Open so a subclass can ask for a different set; the same array is used for both the check
     * and the request.
     */
    open val permissions: Array<String> get() = PrefsHolder.permissions()

    private var privacyDialog: PrivacyDialog? = null

}

typealias BaseSplashActivity = SplashActivity
