// Stand-in for Umeng's MobclickAgent (analytics SDK, not served): an event is logged under the tag
// "MobclickAgent" instead of being sent to Umeng.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        Log.i("MobclickAgent", eventId);
    }
}
