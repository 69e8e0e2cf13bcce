/*
 * A long-running started service that launches background tasks and tracks device events. On
 * creation it sends three commands to TaskService and registers receivers for battery changes,
 * package removal, screen state and a set of custom and USB-storage actions. Battery readings go
 * into static fields, and screen events go to an optional ScreenListener. ACTION_SCAN_DUMP runs a
 * full scan, then sends ACTION_UPDATE_SCAN_TIME back to this service to schedule the next scan and
 * clear the shared ScanScheduler.running flag. The two actions must come in that order, since the
 * flag is cleared only by the second one.
 */
package com.pelvitec.lib.appclean.service;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ads.AppContext;
import com.ads.CleanManager;
import com.ads.CleanPrefs;
import com.ads.CleanRecord;
import com.ads.DbHelper;
import com.ads.MainThread;
import com.ads.ScanScheduler;
import com.ads.ServiceStarter;
import com.pelvitec.lib.appclean.utils.AppIOUReceiver;

public class CoreService extends Service {

    public static final String NOTIFICATION_INFO = "notification_info";
    public static final String PACKAGE = "package";
    public static final String ACTION_TYPE = "action_type";
    public static final String RUBBISH_SIZE = "rubbish_size";
    public static final int ACTION_NONE = 0;
    public static final String ACTION_UPDATE_SCAN_TIME = "action_update_scan_time";
    public static final int ACTION_TYPE_RESIDENT = 4;
    public static final String ACTION_UNREGISTER_HOME_CLICK_LISTENER = "action_unregister_home_click_listener";
    public static final String ACTION_REGISTER_HOME_CLICK_LISTENER = "action_register_home_click_listener";
    public static final String ACTION_SCAN_DUMP = "action_scan_dump";
    public static final String ACTION_REGISTER_SCREEN_ON_LISTENER = "action_register_screen_on_listener";
    public static final int ACTION_TYPE_2 = 2;
    public static final String ACTION_UNREGISTER_SCREEN_ON_LISTENER = "action_unregister_screen_on_listener";
    public static final int ACTION_TYPE_6 = 6;
    public static final int ACTION_TYPE_7 = 7;
    public static final String MEMORY_PERCENT = "memory_percent";
    public static final int NOTIFICATION_ID = 666;
    public static final int ACTION_TYPE_3 = 3;
    public static final String ACTION_WAKE_USBHELPER = "action.wake.usbhelper";
    public static final int ACTION_TYPE_1 = 1;
    public static final String TAG = "CoreService";
    public static final String ACTION_RESIDENT_VIEW = "resident_view";
    public static final int ACTION_TYPE_5 = 5;
    private ScreenListener screenListener;
    private AutoResidentReceiver autoResidentReceiver;
    private BatteryReceiver batteryReceiver;
    private AppIOUReceiver appIOUReceiver;
    private ScreenReceiver screenReceiver;
    /**
     * Holds -1 until a battery broadcast has been handled. It is set back to -1 at registration
     * and in onDestroy.
     */
    public static Integer batteryLevel = -1;
    /**
     * Holds -1 until the first battery broadcast and is not reset afterwards.
     */
    public static int batteryVoltage = -1;
    /**
     * Created in onCreate, on the thread that runs onCreate. onDestroy removes all its pending
     * callbacks and messages.
     */
    private Handler handler;

    /**
     * Static accessor that ScreenReceiver uses to read the current listener.
     */
    public static ScreenListener getScreenListener(CoreService service) {
        return service.screenListener;
    }

    private boolean firstStart = true;

    /**
     * Registers four receivers, and onDestroy must unregister each one again. autoResidentReceiver
     * is registered both with the system and with LocalBroadcastManager under the same filter, so
     * it gets global and in-process broadcasts alike.
     */
    private void registerReceiver() {

        autoResidentReceiver = new AutoResidentReceiver();
        IntentFilter autoResidentIntentFilter = new IntentFilter();
        for (int i = 0; i < autoResidentReceiver.ACTIONS.length; i++) {
            autoResidentIntentFilter.addAction(autoResidentReceiver.ACTIONS[i]);
        }

        registerReceiver(autoResidentReceiver, autoResidentIntentFilter);
        LocalBroadcastManager.getInstance(this).registerReceiver(autoResidentReceiver, autoResidentIntentFilter);

        IntentFilter batteryIntentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        batteryReceiver = new BatteryReceiver();
        registerReceiver(batteryReceiver, batteryIntentFilter);
        batteryLevel = -1;

        appIOUReceiver = new AppIOUReceiver();
        IntentFilter apkInstallReceiverFilter = new IntentFilter();
        apkInstallReceiverFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package-removed broadcasts carry a package: data URI. A filter without this data scheme
        // would match none of them.
        apkInstallReceiverFilter.addDataScheme(PACKAGE);
        registerReceiver(appIOUReceiver, apkInstallReceiverFilter);

        // Screen on and off broadcasts reach only receivers registered at runtime, which is why
        // this filter is registered here.
        IntentFilter screenOnFilter = new IntentFilter();
        screenOnFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenOnFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenOnFilter.addAction(Intent.ACTION_USER_PRESENT);
        screenReceiver = new ScreenReceiver();
        registerReceiver(screenReceiver, screenOnFilter);
    }

    /**
     * Two of the three TaskService launches go through ServiceStarter. startDefaultTask calls
     * startService directly and catches any Throwable.
     */
    private void startSetPackagesMd5Task() {
        Intent intent = new Intent(this, TaskService.class);
        intent.setAction(TaskService.ACTION_SET_PACKAGES_MD5);
        ServiceStarter.startService(this, intent);
    }

    private void startDefaultTask() {
        try {
            Intent i = new Intent(this, TaskService.class);
            // TaskService does real work only for ACTION_SET_PACKAGES_MD5. For this default action
            // it just stops itself if no task is pending.
            i.setAction(TaskService.ACTION_DEFAULT);
            startService(i);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void startUpdateTask() {
        Intent updateIntent = new Intent(AppContext.getContext(),
                TaskService.class);
        updateIntent.setAction(TaskService.ACTION_UPDATE);
        ServiceStarter.startService(this, updateIntent);
    }

    /**
     * A null notification is ignored, so the service is not put in the foreground.
     */
    private void startForegroundNotification(int id, Notification notification) {
        if (notification == null) {
            return;
        }
        startForeground(id, notification);
    }

    /**
     * Returning null means the service supports starting only, not binding.
     */
    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    private void clearScreenListener() {
        screenListener = null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The Handler is created before the tasks and receivers are set up.
        handler = new Handler();
        startUpdateTask();
        registerReceiver();
        startDefaultTask();
        startSetPackagesMd5Task();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (autoResidentReceiver != null) {
            // Each unregister call matches one registration in registerReceiver. This receiver
            // needs two calls because it was registered in two places.
            unregisterReceiver(autoResidentReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(autoResidentReceiver);
        }
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
        }
        if (appIOUReceiver != null) {
            unregisterReceiver(appIOUReceiver);
        }
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }
        batteryLevel = -1;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {

            if (firstStart) {
                firstStart = false;
            }

            String action = intent.getAction();

            if (ACTION_SCAN_DUMP.equals(action)) {
                long trigerrAtMillis = intent.getLongExtra("key_trigger_at_millis", 0);
                // A scan starts only if none is running and the intent's trigger time equals the
                // last saved trigger. This drops stale or repeated alarm intents. A missing extra
                // reads as 0.
                // The background care switch (CleanPrefs' clean notification) must be on too.
                if (!ScanScheduler.running && CleanPrefs.isCleanNotificationEnabled() && trigerrAtMillis == CleanRecord.getLastTriggerMillis(this)) {
                    // The flag is set before the async scan is posted, so a second
                    // ACTION_SCAN_DUMP that arrives meanwhile is rejected.
                    ScanScheduler.running = true;
                    MainThread.runAsync(new Runnable() {
                        @Override
                        public void run() {
                            runScanDump();
                        }
                    });
                }
            } else if (ACTION_RESIDENT_VIEW.equals(action)) {

            } else if (ACTION_UNREGISTER_SCREEN_ON_LISTENER.equals(action)) {
                clearScreenListener();
            } else if (ACTION_UNREGISTER_HOME_CLICK_LISTENER.equals(action)) {
            } else if (ACTION_UPDATE_SCAN_TIME.equals(action)) {
                // A value of zero or below falls back to 24 hours, giving nextTime = now +
                // 86,400,000 ms. The 60L factors make the math long. In int arithmetic anything
                // from 597 hours up would overflow, since 597 × 3,600,000 is above 2,147,483,647.
                int hours = CleanPrefs.getCleanInBgIntervalHours();
                if (hours <= 0) {
                    hours = 24;
                }
                long nextTime = System.currentTimeMillis() + hours * 60L * 60L * 1000L;
                CleanRecord.saveNextScanTime(this, nextTime);
                ScanScheduler.schedule(this, nextTime);
                // Ends the guard set by ACTION_SCAN_DUMP, so the next scheduled trigger can start
                // a scan.
                ScanScheduler.running = false;
            }
        }
        // START_STICKY lets the system recreate the service after it is killed. The intent can
        // then be null, which the null check above covers.
        return START_STICKY;
    }

    /**
     * Called from the Runnable passed to MainThread.runAsync. It gives CleanManager a writable
     * database, runs scanAll and then scanCache, and finally sends ACTION_UPDATE_SCAN_TIME to this
     * service to reschedule.
     */
    public void runScanDump() {
        SQLiteDatabase database = new DbHelper().getWritableDatabase();
        CleanManager manager = CleanManager.getInstance(this, true);
        manager.setDatabase(database);
        manager.scanAll(true);
        manager.scanCache(true);
        startService(new Intent(this, CoreService.class).setAction(ACTION_UPDATE_SCAN_TIME));
    }

    /**
     * Builds a start intent carrying ACTION_RESIDENT_VIEW, action type 4 and the given memory
     * percentage.
     */
    public static Intent createResidentViewIntent(int memoryPercent) {
        Intent intent = new Intent(AppContext.getContext(), CoreService.class);
        intent.setAction(ACTION_RESIDENT_VIEW);
        intent.putExtra(ACTION_TYPE, ACTION_TYPE_RESIDENT);
        intent.putExtra(CoreService.MEMORY_PERCENT, memoryPercent);
        return intent;
    }

    public class BatteryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                batteryLevel = intent.getIntExtra("level", 0);
                batteryVoltage = intent.getIntExtra("voltage", 0);
                // The battery temperature extra is in tenths of a degree Celsius, so a reading of
                // 315 becomes 31.5. A missing extra reads as 0 for all three values.
                batteryTemperature = intent.getIntExtra("temperature", 0) * 0.1;
            }
        }
    }

    /**
     * Holds -1 until a battery broadcast arrives, and is not reset in onDestroy.
     */
    public static double batteryTemperature = -1;

    /**
     * Receives screen events forwarded by ScreenReceiver. Only one listener is held, and
     * ACTION_UNREGISTER_SCREEN_ON_LISTENER sets it to null.
     */
    public interface ScreenListener {
        void onScreenOff();

        void onScreenOn();

        void onUserPresent();
    }

    /**
     * Each event is forwarded only when a listener is set at that moment.
     */
    public class ScreenReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                if (getScreenListener(CoreService.this) != null) {
                    getScreenListener(CoreService.this).onScreenOn();
                }
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                if (getScreenListener(CoreService.this) != null) {
                    getScreenListener(CoreService.this).onScreenOff();
                }
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                if (getScreenListener(CoreService.this) != null) {
                    getScreenListener(CoreService.this).onUserPresent();
                }
            }
        }
    }

    public class AutoResidentReceiver extends BroadcastReceiver {
        public final static String ACTION_NEW_APP_ADDED = "com.2345.newappadded";
        public final static String ACTION_NEED_UPDATE = "com.2345.2345marketneedupdate.fromapplication";
        /**
         * An instance field, so registerReceiver reads it through the receiver object. It lists
         * two system USB-storage actions and the two custom actions above.
         */
        public final String[] ACTIONS = {"android.intent.action.UMS_CONNECTED", "android.intent.action.UMS_DISCONNECTED",
                ACTION_NEW_APP_ADDED, ACTION_NEED_UPDATE};

        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getAction();
        }
    }
}
