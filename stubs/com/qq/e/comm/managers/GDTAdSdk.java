// Stand-in for Tencent's GDT ad SDK (not served): logs that it was started; its ads load only
// once it is.
package com.qq.e.comm.managers;

import android.content.Context;
import android.util.Log;

public final class GDTAdSdk {
    private static boolean started;

    private GDTAdSdk() {
    }

    public static void init(Context context, String appId) {
        Log.i("GDTAdSdk", "init " + appId);
        started = true;
    }

    public static boolean isStarted() {
        return started;
    }
}
