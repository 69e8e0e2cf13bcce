// Stand-in for the GroMore ad SDK (bytedance msdk, not served). initialize loads the SDK's config
// on the main thread's next turn; ads load only once it is loaded, and callbacks registered before
// then are told when it is. Without initialize the config never loads.
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public final class GMMediationAdSdk {
    private static final List<GMSettingConfigCallback> waiting = new ArrayList<>();
    private static boolean configLoaded;

    private GMMediationAdSdk() {
    }

    /**
     * Here the config always loads on the main thread's next turn and appId is ignored; the real
     * SDK fetches its config from its server.
     */
    public static void initialize(Context context, String appId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            configLoaded = true;
            List<GMSettingConfigCallback> callbacks = new ArrayList<>(waiting);
            waiting.clear();
            for (GMSettingConfigCallback callback : callbacks) callback.configLoad();
        });
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        waiting.add(callback);
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        waiting.remove(callback);
    }
}
