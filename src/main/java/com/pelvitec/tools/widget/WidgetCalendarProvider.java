/*
 * On each update it formats the current time into the date text and pushes the same RemoteViews to
 * every widget id, so the text stays until the next update.
 */
package com.pelvitec.tools.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.pelvitec.tools.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The home-screen widget that shows today's date and weekday. */
public class WidgetCalendarProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_calendar);
        // Locale.CHINA gives Chinese weekday names; month and day have no leading zero.
        views.setTextViewText(R.id.tv_widget_date, new SimpleDateFormat("yyyy年M月d日 EEEE", Locale.CHINA).format(new Date()));
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }
}
