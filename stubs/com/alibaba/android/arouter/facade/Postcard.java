// Stand-in for ARouter's Postcard (see ARouter): a path and its extras. navigation() looks among the
// manifest's activities for the one whose @Route path matches, and starts it.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * An unmatched path throws IllegalArgumentException in this stub, unlike ARouter, which logs the
 * lost route and returns null.
 */
public final class Postcard {
    private final Context app;
    private final String path;
    private final Bundle extras = new Bundle();

    public Postcard(Context app, String path) {
        this.app = app;
        this.path = path;
    }

    public Postcard withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public Object navigation() {
        return navigation(null);
    }

    /** Starts the activity routed at this path from context, or from the application in a new task. */
    public Object navigation(Context context) {
        Class<?> target = find();
        if (target == null) throw new IllegalArgumentException("No activity is routed at " + path);
        Context from = context != null ? context : app;
        Intent intent = new Intent(from, target).putExtras(extras);
        if (!(from instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        from.startActivity(intent);
        return null;
    }

    private Class<?> find() {
        try {
            ActivityInfo[] activities = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            if (activities == null) return null;
            for (ActivityInfo info : activities) {
                Class<?> type = Class.forName(info.name);
                Route route = type.getAnnotation(Route.class);
                if (route != null && route.path().equals(path)) return type;
            }
            return null;
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
