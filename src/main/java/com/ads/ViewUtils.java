/*
 * Null checks for views and objects; a view counts as valid only when it is non-null and
 * ContextUtils accepts its context.
 */
package com.ads;

import android.view.View;

/**
 * View helpers.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static boolean isNull(Object object) {
        return object == null;
    }

    /**
     * Whether {@code view} is there and its context still usable.
     */
    public static boolean isContextValid(View view) {
        return view != null && ContextUtils.isContextValid(view.getContext());
    }
}
