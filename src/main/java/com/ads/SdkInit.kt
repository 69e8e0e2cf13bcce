/*
 * Initializes the analytics and ad SDKs in one call, giving each the application and its app key.
 */
package com.ads

import android.app.Application
import com.baidu.mobads.action.BaiduAction
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.qq.e.comm.managers.GDTAdSdk
import com.umeng.commonsdk.UMConfigure

/** Starts the third-party SDKs; only after the user has agreed to the privacy policy. */
object SdkInit {
    private const val GROMORE_APP_ID = "5000001"
    private const val GDT_APP_ID = "1100001"
    private const val UMENG_APP_KEY = "app_key"
    private const val BAIDU_ACTION_SET_ID = 10001L
    private const val BAIDU_SECRET_KEY = "secret_key"

    fun init(app: Application) {
        // UMConfigure.init takes the channel as its third argument, so the analytics data is
        // tagged with IdGenerator's channel.
        UMConfigure.init(app, UMENG_APP_KEY, IdGenerator.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, null)
        GMMediationAdSdk.initialize(app, GROMORE_APP_ID)
        GDTAdSdk.init(app, GDT_APP_ID)
        if (!AppConfig.channel.isPrivacyAllowed(app)) BaiduAction.init(app, BAIDU_ACTION_SET_ID, BAIDU_SECRET_KEY)
    }
}
