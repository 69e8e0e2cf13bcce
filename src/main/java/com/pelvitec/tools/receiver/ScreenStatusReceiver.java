/*
 * Listens for screen-status broadcasts and logs every action it receives under the "wallpaper"
 * tag. It marks the user as present in ScreenStatusManager for the system unlock broadcast and for
 * the custom "phone_state" action.
 */
package com.pelvitec.tools.receiver;

import android.content.Context;
import android.content.Intent;

import com.bytedance.a.dk.receiver.PhoneStateReceiver;
import com.ads.AppLog;
import com.ads.ScreenStatusManager;

public class ScreenStatusReceiver extends PhoneStateReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) return;
        AppLog.INSTANCE.info("wallpaper", "收到屏幕状态广播：" + intent.getAction());
        String action = intent.getAction();
        switch (action) {
            case Intent.ACTION_USER_PRESENT:
            // Both cases fall through to one call, and any other action is only logged.
            case "phone_state":
                ScreenStatusManager.INSTANCE.setUserPresent(1);
        }
    }
}
