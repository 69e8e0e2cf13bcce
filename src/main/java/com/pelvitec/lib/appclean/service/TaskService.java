/*
 * Started service that runs background tasks, one per start command, and stops itself once no task
 * is pending. Only ACTION_SET_PACKAGES_MD5 does work. Its start id goes into startIds, and after a
 * 2-second delay it stores a digest of all known package md5 values under "softmd5". The finish
 * callback then removes the id on the main thread and stops the service if startIds is empty. Any
 * other action, or a null intent, just stops the service when nothing is pending.
 */
package com.pelvitec.lib.appclean.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ads.AppContext;
import com.ads.CleanSettings;
import com.ads.FinishCallback;
import com.ads.IdGenerator;
import com.ads.JsonHelper;
import com.ads.MainThread;
import com.ads.Md5Store;
import com.ads.SoftInfo;
import com.ads.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class TaskService extends Service {
    public static final String ACTION_SHOW_HOME_PIC = "market.action.show_home_pic";
    public static final String ACTION_LOCATION = "market.action.location";
    public static final String ACTION_SET_PACKAGES_MD5 = "market.action.set_packages_md5";
    public static final String ACTION_TRY_TO_RECALL_USER = "market.action.try_to_recall_user";
    public static final String ACTION_PROCESS = "market.action.process";
    public static final String ACTION_UPDATE = "market.action.update";
    public static final String ACTION_SHOW_PUSHINFO = "market.action.show_pushinfo";
    private static final String TAG = "ActionService";
    public static final String ACTION_DEFAULT = "market.acton.a";

    private boolean autoStart = false;
    /**
     * Start ids of tasks still running. Adds happen in onStartCommand and removals in a Runnable
     * posted through MainThread.runOnMain.
     */
    private HashSet<Integer> startIds = new HashSet<>();

    /**
     * Waits 2000 ms and then collects every SoftInfo md5. Sorting makes the string independent of
     * map order, so the same set always gives the same JSON and encoding. An empty map stores
     * nothing, but the callback still runs.
     */
    private void saveSoftMd5(FinishCallback callback) {
        if (ViewUtils.isNull(callback)) {
            return;
        }

        MainThread.runDelayed(new Runnable() {
            @Override
            public void run() {
                CleanSettings settings = CleanSettings.getInstance(AppContext.getContext());
                ConcurrentHashMap<String, SoftInfo> map = settings.getSoftManager().getSoftMap();
                if (!map.isEmpty()) {
                    Collection<SoftInfo> softs = map.values();
                    List<String> packages = new ArrayList<>();
                    for (SoftInfo soft : softs) {
                        packages.add(soft.md5);
                    }
                    Collections.sort(packages);
                    JsonHelper jsonBuilder = new JsonHelper();
                    Md5Store md5Store = new Md5Store();
                    String pinfos = jsonBuilder.toJson(packages);
                    String md5Base64 = IdGenerator.encode(pinfos);
                    md5Store.put("softmd5", md5Base64);
                }
                callback.onFinish();

            }
        }, 2000);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Returns the live set, not a copy.
     */
    public static HashSet getStartIds(TaskService obj) {
        return obj.startIds;
    }

    /**
     * Records the id as soon as the callback is created, which happens before the task begins. A
     * stop check that runs while the task is working therefore sees the set as non-empty.
     */
    private FinishCallback createFinishCallback(final int startId) {
        startIds.add(startId);
        return new FinishCallback() {

            @Override
            public void onFinish() {
                removeId(startId);
            }

            private void removeId(final int finishedId) {
                MainThread.runOnMain(new Runnable() {

                    @Override
                    public void run() {
                        // The contains check makes a second onFinish for the same id do nothing.
                        if (getStartIds(TaskService.this).contains(finishedId)) {
                            getStartIds(TaskService.this).remove(finishedId);
                            // -1 stops whatever the latest start id, which a later command may
                            // have raised past finishedId.
                            stopIfIdleFrom(TaskService.this, -1);
                        }
                    }
                });
            }
        };
    }

    public static void stopSelfFrom(TaskService obj, int id) {
        obj.stopSelf(id);
    }

    /**
     * Stops only when no task is pending. For example, an ACTION_UPDATE that arrives during the
     * md5 task leaves the service running until that task finishes.
     */
    private void stopSelfIfIdle(int id) {
        if (startIds.isEmpty()) {
            stopSelfFrom(TaskService.this, id);
        }
    }

    public static void stopIfIdleFrom(TaskService obj, int id) {
        obj.stopSelfIfIdle(id);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null) {
            String action = intent.getAction();
            // Read for every intent. A missing extra gives false.
            autoStart = intent.getBooleanExtra("auto", false);
            if (ACTION_SET_PACKAGES_MD5.equals(action)) {
                saveSoftMd5(createFinishCallback(startId));
            } else {
                // START_NOT_STICKY means the system does not recreate the service after a kill
                // just to redeliver nothing.
                stopSelfIfIdle(-1);
                return START_NOT_STICKY;
            }

        } else {
            stopSelfIfIdle(-1);
            return START_NOT_STICKY;
        }

        return START_NOT_STICKY;
    }
}
