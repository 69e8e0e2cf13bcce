/*
 * Lists what BaseActivity calls on a screen: its layout, view setup, data refresh and broadcasts.
 */
package com.ads;

import android.content.Context;
import android.content.Intent;

/** A screen that BaseActivity builds from its layout and then fills with its data. */
public interface CityManagementView {
    int getLayoutId();

    void initViews();

    void onDataRefresh();

    void onReceive(Context context, Intent intent);
}
