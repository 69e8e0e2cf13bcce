/*
 * On each update it picks one of three strings from WifiUtil's state and applies the same views to
 * every widget id.
 */
package com.pelvitec.tools.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.ads.WifiUtil;
import com.pelvitec.tools.R;

/** The home-screen widget that shows the Wi-Fi state: off, on, or the network it is connected to. */
public class WidgetWifiProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_wifi);
        String state;
        // Checked in order: off first, then on but not connected, so the SSID is read only when
        // connected.
        if (!WifiUtil.INSTANCE.isWifiEnabled()) {
            state = context.getString(R.string.widget_wifi_off);
        } else if (!WifiUtil.INSTANCE.isConnected()) {
            state = context.getString(R.string.widget_wifi_on);
        } else {
            // Quote marks are stripped, so a name given as "Home" with quotes shows as Home.
            state = context.getString(R.string.widget_wifi_connected, WifiUtil.INSTANCE.connectionInfo().getSSID().replace("\"", ""));
        }
        views.setTextViewText(R.id.tv_widget_wifi, state);
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }
}
