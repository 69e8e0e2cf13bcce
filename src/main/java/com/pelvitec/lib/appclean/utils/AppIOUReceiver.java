/*
 * Whatever broadcast arrives, its action and extras are ignored. TaskService is started through
 * ServiceStarter with ACTION_SET_PACKAGES_MD5, so the work happens in that service rather than in
 * this short-lived receiver.
 */
package com.pelvitec.lib.appclean.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ads.ServiceStarter;
import com.pelvitec.lib.appclean.service.TaskService;

/** Told when an app is removed: the installed apps' digest is stored again. */
public class AppIOUReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ServiceStarter.startService(context, new Intent(context, TaskService.class).setAction(TaskService.ACTION_SET_PACKAGES_MD5));
    }
}
