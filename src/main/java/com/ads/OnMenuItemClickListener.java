/*
 * Adapts the swipe library's menu-item callback to one that takes MenuBridge, so implementers only
 * handle the MenuBridge form.
 */
package com.ads;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

/** Told a swipe menu item of a row was tapped. */
public interface OnMenuItemClickListener extends OnItemMenuClickListener {
    void onItemClick(MenuBridge menuBridge, int position);

    /**
     * Wraps the library bridge anew on each tap and forwards the position unchanged.
     */
    @Override
    default void onItemClick(SwipeMenuBridge menuBridge, int position) {
        onItemClick(new MenuBridge(menuBridge), position);
    }
}
