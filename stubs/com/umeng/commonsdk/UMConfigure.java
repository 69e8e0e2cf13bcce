// Stand-in for Umeng's UMConfigure (analytics SDK, not served): logs that it was started and
// whether the user granted the privacy policy.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init " + appKey + " channel " + channel);
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        Log.i("UMConfigure", "policy granted: " + granted);
    }
}
