// Stand-in for Baidu's user-action SDK (not served): what the app tells it is logged under the tag
// "BaiduAction" instead of being sent to Baidu.
package com.baidu.mobads.action;

import android.content.Context;
import android.util.Log;
import java.util.Arrays;
import org.json.JSONObject;

/**
 * init only logs the set id and ignores context and appSecretKey, which the SDK needs to start.
 */
public final class BaiduAction {
    private BaiduAction() {
    }

    public static void init(Context context, long userActionSetId, String appSecretKey) {
        Log.i("BaiduAction", "init " + userActionSetId);
    }

    public static void setPrivacyStatus(int status) {
        Log.i("BaiduAction", "privacy status " + status);
    }

    public static void logAction(String type, JSONObject data) {
        Log.i("BaiduAction", type + " " + data);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i("BaiduAction", "permissions " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }
}
