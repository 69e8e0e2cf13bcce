/*
 * Checks whether a Context or activity is still usable. A null reference or a finishing activity
 * counts as invalid, and a fragment activity also counts as invalid when its fragment manager is
 * missing or destroyed.
 */
package com.ads;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public class ContextUtils {

    /**
     * 检查 Context 是否有效
     *
     * @param context：需要校验的 Context
     * @return true为有效值
     */
    public static boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        }

        if (context instanceof Activity) {
            // The result is inverted because isActivityInvalid answers the opposite question.
            return !isActivityInvalid((Activity) context);
        } else {
            // Contexts that are not activities have no finishing state to check, so they always
            // count as valid.
            return true;
        }
    }

    public static boolean isFragmentActivityInvalid(FragmentActivity activity) {
        if (activity == null) {
            return true;
        }

        if (activity.getSupportFragmentManager() == null) {
            return true;
        }

        // A destroyed fragment manager means fragment transactions can no longer run, even if
        // isFinishing still returns false.
        if (activity.getSupportFragmentManager().isDestroyed()) {
            return true;
        }

        return activity.isFinishing();
    }


    public static boolean isActivityInvalid(Activity activity) {
        if (activity == null) {
            return true;
        }

        return activity.isFinishing();
    }
}
