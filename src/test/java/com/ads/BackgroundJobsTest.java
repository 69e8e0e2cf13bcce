/*
 * Drives the app's background work under Robolectric, where nothing starts by itself: each test
 * starts services, activities or broadcasts as the system would, then checks static fields,
 * preferences, the next alarm, notifications and shadow records. nextStart polls the shadow
 * application's queue of started services until the wanted start turns up, and the test then
 * builds and starts that service by hand. For the scan, the intent comes from an alarm's or
 * notification's PendingIntent. The scan loop always runs the same way: an update-scan-time start
 * stores a trigger time and sets the alarm, and the alarm's intent starts a scan. That scan ends
 * by asking for another update start. The junk fixture and ScanScheduler.running are static, so
 * every test begins by resetting both.
 */
package com.ads;

import static com.ads.WeatherTabTest.idle;
import static com.ads.WeatherTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.pelvitec.lib.appclean.R;
import com.pelvitec.lib.appclean.dumpclean.main.SilverActivity;
import com.pelvitec.lib.appclean.notifyclean.NotificationHandleService;
import com.pelvitec.lib.appclean.service.CoreService;
import com.pelvitec.lib.appclean.service.TaskService;
import com.pelvitec.tools.daemon.ResidentNotifyService;
import com.pelvitec.tools.ui.MainActivity;
import com.pelvitec.tools.widget.WidgetCalendarProvider;
import com.pelvitec.tools.widget.WidgetWifiProvider;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

/** The background work: the scheduled junk scan and its notice, battery, installed-apps digest, resident mode, widgets, unlock. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    /**
     * Milliseconds per hour, used to bound trigger times; for example a 6-hour interval is 6 *
     * 3,600,000 = 21,600,000 ms from now.
     */
    private static final long HOUR = 3600 * 1000L;
    /**
     * Robolectric's application; shadowOf(app) records every service and activity start the code
     * under test asks for.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() {
        // Static state outlives a test in the same JVM, so files and flags from an earlier test
        // would otherwise be seen here.
        JunkFixture.reset();
        // Cleared so the assertFalse checks below reflect only this test's scans.
        ScanScheduler.running = false;
    }

    /** The next start of service (with action, unless null), as the host would hand it over; other starts are let go. */
    private Intent nextStart(Class<?> service, String action) throws InterruptedException {
        // Holds at most one intent: the loop condition stops polling as soon as a match is added.
        List<Intent> seen = new ArrayList<>();
        // Retried by waitFor, so a start asked for from a background thread is still found.
        waitFor(() -> {
            for (Intent intent = shadowOf(app).getNextStartedService(); intent != null && seen.isEmpty(); intent = shadowOf(app).getNextStartedService()) {
                // Starts of other services, or of this service with another action, are polled off
                // the queue and dropped; the loop also ends when the queue is empty.
                if (intent.getComponent().getClassName().equals(service.getName())
                        && (action == null || action.equals(intent.getAction()))) seen.add(intent);
            }
            return !seen.isEmpty();
        });
        return seen.get(0);
    }

    /**
     * Peeks at the earliest scheduled alarm without removing it. Its operation is the
     * PendingIntent whose saved intent is the CoreService start the alarm would deliver.
     */
    private ShadowAlarmManager.ScheduledAlarm alarm() {
        return shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
    }

    /**
     * Starts CoreService directly with the update-scan-time action, which makes it store the next
     * trigger time, set the alarm and ask for the digest task.
     */
    private ServiceController<CoreService> updateScanTime() {
        Intent update = new Intent(app, CoreService.class).setAction(CoreService.ACTION_UPDATE_SCAN_TIME);
        // create() then startCommand(flags 0, startId 1); later starts on the same controller use
        // rising startIds.
        return Robolectric.buildService(CoreService.class, update).create().startCommand(0, 1);
    }

    @Test
    public void theMainScreenSchedulesTheScanWhoseAlarmPostsTheJunkNoticeOverItsSize() throws Exception {
        JunkFixture.make();
        // The threshold sits above what the fixture finds, so the first scan posts nothing; it
        // drops to 0 before the second scan.
        CleanPrefs.setCleanNotifyMinSize(1);
        // Read before the activity starts, so the trigger time can be bounded on both sides.
        long before = System.currentTimeMillis();
        // setup() runs the main screen through create, start and resume; doing so asks for the
        // update-scan-time start that is picked up next.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent start = nextStart(CoreService.class, CoreService.ACTION_UPDATE_SCAN_TIME);
        ServiceController<CoreService> service = Robolectric.buildService(CoreService.class, start).create().startCommand(0, 1);
        long next = CleanRecord.getLastTriggerMillis(app);
        // With no interval set the scan is a day away: with before = T, next must fall between T +
        // 86,400,000 and now + 86,400,000.
        assertTrue(next >= before + 24 * HOUR && next <= System.currentTimeMillis() + 24 * HOUR);
        // The alarm is set for exactly the stored trigger time.
        assertEquals(next, alarm().triggerAtTime);

        // The alarm scans; under 1 MB found: no notice, and the next scan is scheduled.
        service.withIntent(shadowOf(alarm().operation).getSavedIntent()).startCommand(0, 2);
        // The alarm's intent started a scan, which stays running until the next update-scan-time
        // start arrives.
        assertTrue(ScanScheduler.running);
        // The scan's end asks for a new update-scan-time start; delivering it clears the flag and
        // reschedules.
        service.withIntent(nextStart(CoreService.class, CoreService.ACTION_UPDATE_SCAN_TIME)).startCommand(0, 3);
        assertFalse(ScanScheduler.running);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertEquals(0, shadowOf(notifications).size());

        // With a threshold of 0 any found size is over it, so the next cycle posts the notice.
        CleanPrefs.setCleanNotifyMinSize(0);
        service.withIntent(shadowOf(alarm().operation).getSavedIntent()).startCommand(0, 4);
        service.withIntent(nextStart(CoreService.class, CoreService.ACTION_UPDATE_SCAN_TIME)).startCommand(0, 5);
        // The notice is looked up by its id; the same id is checked after the tap to show it was
        // cancelled.
        Notification notice = shadowOf(notifications).getNotification(256);
        assertEquals(R.drawable.ic_launcher, notice.getSmallIcon().getResId());
        // The reported size counts all four fixture entries, the apk included.
        long found = JunkFixture.XLOG + JunkFixture.SNS + JunkFixture.WEIBO + JunkFixture.APK;
        // contentView is a RemoteViews; applying it into a FrameLayout inflates it so its text can
        // be read.
        TextView size = notice.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.tv_clean_size);
        assertEquals("发现" + SizeFormatter.format(found) + "垃圾", size.getText().toString());

        // A tap does not open the screen itself: its saved intent starts
        // NotificationHandleService, which opens the screen and cancels the notice.
        Intent click = shadowOf(notice.contentIntent).getSavedIntent();
        Robolectric.buildService(NotificationHandleService.class, click).create().startCommand(0, 1);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SilverActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(SilverActivity.FROM_NOTIFICATION, opened.getIntExtra("from", -1));
        assertNull("tapped: gone", shadowOf(notifications).getNotification(256));

        // The deleteIntent fires when the notice is swiped away; the handling service then logs an
        // event under the tag checked below.
        Robolectric.buildService(NotificationHandleService.class, shadowOf(notice.deleteIntent).getSavedIntent()).create().startCommand(0, 1);
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream().anyMatch(log -> log.msg.equals("cleanNotification_canceled")));
    }

    @Test
    public void theNextScanIsTheIntervalAwayAndOnlyItsOwnAlarmScansWhileTheNoticeIsOn() {
        // A 6-hour interval puts the next trigger 21,600,000 ms ahead instead of a day.
        CleanPrefs.setCleanInBgIntervalHours(6);
        long before = System.currentTimeMillis();
        ServiceController<CoreService> service = updateScanTime();
        long next = CleanRecord.getLastTriggerMillis(app);
        assertTrue(next >= before + 6 * HOUR && next <= System.currentTimeMillis() + 6 * HOUR);

        // An interval of 0 falls back to a day, as the assertion message says.
        CleanPrefs.setCleanInBgIntervalHours(0);
        // An intent without a component is enough here: withIntent only hands it to
        // onStartCommand.
        service.withIntent(new Intent(CoreService.ACTION_UPDATE_SCAN_TIME)).startCommand(0, 2);
        next = CleanRecord.getLastTriggerMillis(app);
        assertTrue("none set: a day", next >= before + 24 * HOUR);

        // An alarm intent whose trigger time is 1 ms before the stored one counts as stale and
        // starts no scan, so only the current alarm scans.
        Intent stale = new Intent(CoreService.ACTION_SCAN_DUMP).putExtra("key_trigger_at_millis", next - 1);
        service.withIntent(stale).startCommand(0, 3);
        assertFalse(ScanScheduler.running);
        // With the notice setting off, even the current alarm's own intent starts no scan.
        CleanPrefs.setCleanNotificationEnabled(false);
        service.withIntent(shadowOf(alarm().operation).getSavedIntent()).startCommand(0, 4);
        assertFalse("background care off", ScanScheduler.running);
    }

    @Test
    public void theServiceKeepsTheBatteryReading() {
        // Creating the service registers its battery receiver; the readings go into static fields.
        ServiceController<CoreService> service = updateScanTime();
        // A sticky broadcast is also handed to receivers registered after it was sent.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 80).putExtra("voltage", 4200).putExtra("temperature", 312));
        idle();
        assertEquals(80, CoreService.batteryLevel.intValue());
        assertEquals(4200, CoreService.batteryVoltage);
        // The temperature extra is in tenths of a degree: 312 becomes 31.2.
        assertEquals(31.2, CoreService.batteryTemperature, 0.001);
        service.destroy();
        // Destroying the service puts the level back to -1, so code reading the static field sees
        // no reading.
        assertEquals(-1, CoreService.batteryLevel.intValue());
    }

    private String digest() throws InterruptedException {
        // The update-scan-time start asks for this TaskService start; the digest is computed
        // there.
        Intent task = nextStart(TaskService.class, TaskService.ACTION_SET_PACKAGES_MD5);
        ServiceController<TaskService> service = Robolectric.buildService(TaskService.class, task).create().startCommand(0, 7);
        // Two seconds of main-looper time let the posted work finish, and the service then stops
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // The digest is kept under the key softmd5; a null default means it was never stored.
        return SpStore.get("softmd5", (String) null);
    }

    @Test
    public void theServiceStoresTheDigestOfTheInstalledAppsAndAnUninstallStoresItAgain() throws Exception {
        updateScanTime();
        String first = digest();
        assertNotNull(first);

        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.notes";
        info.versionCode = 3;
        // Installing one more package must change the digest.
        shadowOf(app.getPackageManager()).installPackage(info);
        updateScanTime();
        String more = digest();
        assertFalse(first.equals(more));

        shadowOf(app.getPackageManager()).deletePackage("com.example.notes");
        // Removing the package and sending the removal broadcast makes the app ask for the digest
        // again; getting the first value back shows that only the installed set counts.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, android.net.Uri.parse("package:com.example.notes")));
        idle();
        assertEquals(first, digest());

        // Any other action does no work, and the service stops itself at once.
        ServiceController<TaskService> other = Robolectric.buildService(TaskService.class,
                new Intent(app, TaskService.class).setAction(TaskService.ACTION_UPDATE)).create().startCommand(0, 1);
        assertTrue(shadowOf(other.get()).isStoppedBySelf());
    }

    @Test
    public void keepSwitchOneKeepsTheAppAliveInTheForegroundServiceZeroStopsItOthersSayNothing() throws Exception {
        // At start-up the app already stopped the resident service, since keep_switch is 0 unless
        // set.
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals("the app's start: keep_switch 0", ResidentNotifyService.class.getName(), stopped.getComponent().getClassName());
        List<Boolean> answers = new ArrayList<>();
        for (int keepSwitch : new int[] {0, 1, 2}) {
            ConfigStore.INSTANCE.getPreferences().edit().putInt("keep_switch", keepSwitch).apply();
            // Each value is saved, then queried: 0 answers false, 1 answers true and 2 never calls
            // back, so the list holds two answers.
            KeepAliveManager.INSTANCE.queryKeepAlive(answers::add);
        }
        assertEquals(List.of(false, true), answers);

        KeepAliveManager.INSTANCE.startResident();
        // Built from the start that startResident asked for, as the system would create it.
        ServiceController<ResidentNotifyService> resident = Robolectric.buildService(ResidentNotifyService.class,
                nextStart(ResidentNotifyService.class, null)).create().startCommand(0, 1);
        Notification notification = shadowOf(resident.get()).getLastForegroundNotification();
        assertEquals(app.getString(com.pelvitec.tools.R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        // Besides the foreground notice, a notification is posted under
        // CoreService.NOTIFICATION_ID.
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(CoreService.NOTIFICATION_ID));

        resident.destroy();
        // A minute of looper time after the destroy is enough for the app to start the service
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertNotNull("kept: started again", nextStart(ResidentNotifyService.class, null));

        // Disabling resident mode stops the service at once, and two minutes later it has still
        // not come back.
        KeepAliveManager.INSTANCE.disableResident();
        assertEquals(ResidentNotifyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertNull(shadowOf(app).getNextStartedService());
    }

    /**
     * Reads the provider's enabled setting from the package manager; it is DEFAULT until the app
     * changes it.
     */
    private int state(Class<?> provider) {
        return app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, provider));
    }

    @Test
    public void thisBuildsIdEnablesTheWifiWidgetOnceTheWidgetStyleIsOne() {
        // With widget_style unset, the refresh leaves the providers alone.
        WidgetProviderHelper.INSTANCE.refreshWidgetIfNeeded();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, state(WidgetWifiProvider.class));
        ConfigStore.INSTANCE.getPreferences().edit().putInt("widget_style", 1).apply();
        WidgetProviderHelper.INSTANCE.refreshWidgetIfNeeded();
        // Style 1 enables the wifi widget and disables the calendar one.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state(WidgetWifiProvider.class));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(WidgetCalendarProvider.class));
        String calendar = app.getString(com.pelvitec.tools.R.string.clean_provider_name);
        // Providers are looked up by their display-name string; an unknown name gives null.
        assertEquals(WidgetCalendarProvider.class, WidgetProviderHelper.INSTANCE.getWidgetProviderClass(calendar));
        assertNull(WidgetProviderHelper.INSTANCE.getWidgetProviderClass("other"));

        app.getSystemService(WifiManager.class).setWifiEnabled(false);
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // createWidget inflates the layout and runs the provider's update, which fills the text
        // from the wifi state set just above.
        int wifi = shadowOf(widgets).createWidget(WidgetWifiProvider.class, com.pelvitec.tools.R.layout.widget_wifi);
        TextView state = shadowOf(widgets).getViewFor(wifi).findViewById(com.pelvitec.tools.R.id.tv_widget_wifi);
        assertEquals("WiFi已关闭", state.getText().toString());
        int date = shadowOf(widgets).createWidget(WidgetCalendarProvider.class, com.pelvitec.tools.R.layout.widget_calendar);
        TextView today = shadowOf(widgets).getViewFor(date).findViewById(com.pelvitec.tools.R.id.tv_widget_date);
        // The date text starts with the current year followed by a fixed character.
        assertTrue(today.getText().toString().startsWith(Calendar.getInstance().get(Calendar.YEAR) + "年"));
    }

    @Test
    public void unlockingMarksTheUserPresent() {
        for (String action : new String[] {Intent.ACTION_USER_PRESENT, "phone_state"}) {
            // Reset to 0 before each broadcast, so each of the two actions is shown to set the
            // flag by itself; phone_state is an app-defined action.
            ScreenStatusManager.INSTANCE.setUserPresent(0);
            app.sendBroadcast(new Intent(action));
            idle();
            assertEquals(action, 1, ScreenStatusManager.INSTANCE.getUserPresent());
        }
    }
}
