/*
 * Wraps the SwipeMenuBridge of the swipe menu that was clicked, so it can be passed on.
 */
package com.ads;

import com.yanzhenjie.recyclerview.SwipeMenuBridge;

/** The swipe menu a click came from. */
public class MenuBridge {
    public final SwipeMenuBridge bridge;

    public MenuBridge(SwipeMenuBridge bridge) {
        this.bridge = bridge;
    }
}
