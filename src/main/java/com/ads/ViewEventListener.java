/*
 * Callback receiving a view id, an action code, a vertical movement and the view itself.
 */
package com.ads;

import android.view.View;

public interface ViewEventListener {
    void onViewEvent(int viewId, int action, int moveY, View view);
}
