package com.ads;

import com.yanzhenjie.recyclerview.SwipeMenuCreator;

/** Makes each row's swipe menus. */
public interface MenuCreator extends SwipeMenuCreator {
}
