/*
 * Robolectric tests that open the host's clean tab and follow each tool from its grid cell or list
 * row to the activity it starts. Each test then drives that activity's action button and checks
 * what it reports, kills or deletes. ShadowRunningApps supplies the running apps, JunkFixture the
 * junk files, and thermal zones in a per-test folder the CPU reading. started() pops each launched
 * intent and builds the activity with it, keeping the controller so that teardown destroys it
 * along with main. Every test must call openTab before anything else, since teardown always
 * destroys main.
 */
package com.ads;

import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
import static com.ads.CleanTabTest.openCleanTab;
import static com.ads.CleanTabTest.text;
import static com.ads.JunkFixture.row;
import static com.ads.ShadowRunningApps.run;
import static com.ads.WeatherTabTest.idle;
import static com.ads.WeatherTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.pelvitec.lib.appclean.R;
import com.pelvitec.lib.appclean.cpucool.CpuCoolActivity;
import com.pelvitec.lib.appclean.notifyclean.NotificationGuideActivity;
import com.pelvitec.lib.appclean.power.PowerSavingActivity;
import com.pelvitec.lib.appclean.protect.ProtectionActivity;
import com.pelvitec.lib.appclean.service.CoreService;
import com.pelvitec.lib.appclean.speed.SpeedupActivity;
import com.pelvitec.lib.appclean.tencent.view.TencentCleanActivity;
import com.pelvitec.tools.ui.MainActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The clean tab's other shortcuts and rows: speed-up, WeChat and QQ clean, protection, CPU cooling, power saving, notification cleanup. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp", shadows = ShadowRunningApps.class)
public class CleanToolsTest {
    /**
     * Each test gets an empty folder; only the CPU test writes a zone into it, so elsewhere no CPU
     * zone is found.
     */
    @Rule
    public TemporaryFolder thermal = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers of the activities built by started, in launch order. The notification test
     * resumes index 0, the guide screen.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private ActivityController<MainActivity> main;
    private MainActivity tab;

    /**
     * Clean-tab state lives in statics that outlive a single test. So each test resets the junk
     * fixture, turns both tips back on and repoints thermalDir at its own folder.
     */
    @Before
    public void newProcess() throws Exception {
        JunkFixture.reset();
        CleanFragment.cpuTipEnabled = true;
        CleanFragment.powerTipEnabled = true;
        CpuTemperature.thermalDir = thermal.getRoot();
    }

    /**
     * After the protection test reopens the tab, main is the second MainActivity; the first was
     * already destroyed inside the test.
     */
    @After
    public void stop() {
        for (ActivityController<?> controller : opened) controller.destroy();
        main.destroy();
    }

    /**
     * Builds a new MainActivity and returns it with its clean tab open, via
     * CleanTabTest.openCleanTab.
     */
    private void openTab() throws InterruptedException {
        main = Robolectric.buildActivity(MainActivity.class);
        tab = openCleanTab(main);
    }

    /**
     * getChildAt counts only laid-out children, so the index equals a cell's position only while
     * every cell is on screen.
     */
    private void tapCell(int index) {
        ((RecyclerView) tab.findViewById(R.id.gri_function_container)).getChildAt(index).performClick();
    }

    private View funcRow(String title) {
        return row(tab.findViewById(R.id.listFunctionContainer), title);
    }

    /**
     * Reads the subtitle under a function row's title, which is where the tips appear.
     */
    private String subText(String title) {
        return ((TextView) funcRow(title).findViewById(R.id.listFuncSubText)).getText().toString();
    }

    /** The activity the last tap started, as the host starts it. */
    private <T extends Activity> T started(Class<T> type) {
        // Pops the next intent that was started, so each call consumes one launch. The class check
        // fails if the tap started a different activity.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built with that same intent, so whatever the intent carries reaches the
        // screen.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        // setup runs create, start and resume, and idle then lets posted work finish before the
        // test reads any views.
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    private static String info(Activity screen) {
        return text(screen, R.id.tv_tool_info);
    }

    private static String killed() {
        // Robolectric's ActivityManager shadow reports the package last passed to
        // killBackgroundProcesses.
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).getBackgroundPackage();
    }

    /**
     * 20480 KB and 10240 KB make 30.0MB across two apps. Only the cached app is killed, so 20.0MB
     * is freed and the foreground app's row stays.
     */
    @Test
    public void speedUpListsTheRunningAppsAndStopsTheBackgroundOnes() throws Exception {
        run("com.example.music", "音乐", false, 101, IMPORTANCE_CACHED, 20480);
        run("com.example.maps", "地图", false, 102, IMPORTANCE_FOREGROUND, 10240);
        openTab();
        tapCell(0);
        SpeedupActivity screen = started(SpeedupActivity.class);
        assertEquals("2个应用正在运行，占用30.0MB内存", info(screen));
        ViewGroup list = screen.findViewById(R.id.elv_tool);
        assertTrue(JunkFixture.hasText(row(list, "音乐"), "20.0MB"));

        screen.findViewById(R.id.btn_tool_action).performClick();
        idle();
        assertEquals("com.example.music", killed());
        assertEquals("已释放20.0MB内存", info(screen));
        assertFalse(JunkFixture.hasText(list, "音乐"));
        row(list, "地图");
    }

    /**
     * Cell 1 finds 3000 + 2000 = 5000 and selects all of it. Cell 5 finds 1000 + 500 + 2000 + 4000
     * = 7500, but only the caches come selected: diskcache 1000 plus QQfile_recv/.tmp 500 = 1500.
     * Checking the chat-picture header adds 2000 for a total of 3500, which leaves the 4000-byte
     * document.
     */
    @Test
    public void weChatAndQqCleanFindTheirFoldersByGroupAndDeleteTheSelection() throws Exception {
        JunkFixture.file("tencent/MicroMsg/xlog/1.xlog", 3000);
        JunkFixture.file("tencent/MicroMsg/sns/a.jpg", 2000);
        File cache = JunkFixture.file("tencent/MobileQQ/diskcache/c", 1000);
        File tmp = JunkFixture.file("tencent/QQfile_recv/.tmp/t", 500);
        File pic = JunkFixture.file("tencent/MobileQQ/chatpic/p.jpg", 2000);
        File doc = JunkFixture.file("tencent/QQfile_recv/doc.pdf", 4000);
        openTab();

        tapCell(1);
        TencentCleanActivity weChat = started(TencentCleanActivity.class);
        // The scan result shows up later, so the test polls for it. Building the expected text
        // with SizeFormatter keeps the check independent of the units it prints.
        waitFor(() -> info(weChat).equals("共发现" + SizeFormatter.format(5000) + "垃圾"));
        assertEquals("清理 " + SizeFormatter.format(5000), text(weChat, R.id.btn_tool_action));
        weChat.findViewById(R.id.btn_tool_action).performClick();
        waitFor(() -> info(weChat).equals("已清理" + SizeFormatter.format(5000)));
        assertFalse(JunkFixture.storage("tencent/MicroMsg/xlog").exists());
        assertFalse(JunkFixture.storage("tencent/MicroMsg/sns").exists());

        tapCell(5);
        TencentCleanActivity qq = started(TencentCleanActivity.class);
        waitFor(() -> info(qq).equals("共发现" + SizeFormatter.format(7500) + "垃圾"));
        assertEquals("caches come selected", "清理 " + SizeFormatter.format(1500), text(qq, R.id.btn_tool_action));
        row(qq.findViewById(R.id.elv_tool), "聊天图片").findViewById(R.id.header_check).performClick();
        idle();
        assertEquals("清理 " + SizeFormatter.format(3500), text(qq, R.id.btn_tool_action));
        qq.findViewById(R.id.btn_tool_action).performClick();
        waitFor(() -> info(qq).equals("已清理" + SizeFormatter.format(3500)));
        assertFalse(cache.exists() || tmp.exists() || pic.exists());
        assertTrue("not selected", doc.exists());
        // Both cleans add to CleanRecord's running total: 3500 + 5000.
        assertEquals(3500 + 5000, CleanRecord.getTotalCleaned(app, 0));
    }

    /**
     * The switch reflects CleanPrefs, so its off state survives destroying and reopening the tab.
     * Turning it back on also starts CoreService with ACTION_UPDATE_SCAN_TIME.
     */
    @Test
    public void protectionTurnsTheBackgroundCareOffAndOn() throws Exception {
        openTab();
        funcRow("实时防护").performClick();
        CompoundButton toggle = started(ProtectionActivity.class).findViewById(R.id.sw_protection);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        assertFalse(CleanPrefs.isCleanNotificationEnabled());

        main.destroy();
        openTab();
        funcRow("实时防护").performClick();
        toggle = started(ProtectionActivity.class).findViewById(R.id.sw_protection);
        assertFalse(toggle.isChecked());
        // Drops the services started so far, so the next one popped is the one this click starts.
        shadowOf(app).clearStartedServices();
        toggle.performClick();
        assertTrue(CleanPrefs.isCleanNotificationEnabled());
        assertEquals("the next scan is scheduled", CoreService.ACTION_UPDATE_SCAN_TIME, shadowOf(app).getNextStartedService().getAction());
    }

    /**
     * The zone's "47500\n" reads as 47.5 despite the trailing newline. The drop offered is 47.5 −
     * 35 = 12.5, the same offset CleanToolRulesTest shows.
     */
    @Test
    public void cpuCoolingShowsTheDropItOffersAndStopsTheBackgroundApps() throws Exception {
        File zone = thermal.newFolder("thermal_zone0");
        Files.write(new File(zone, "type").toPath(), "cpu-0-0\n".getBytes());
        Files.write(new File(zone, "temp").toPath(), "47500\n".getBytes());
        run("com.example.game", "游戏", false, 201, IMPORTANCE_CACHED, 4096);
        openTab();
        assertEquals("可降温12.5℃", subText("CPU降温"));
        funcRow("CPU降温").performClick();
        CpuCoolActivity screen = started(CpuCoolActivity.class);
        assertEquals("CPU温度47.5℃", info(screen));
        row(screen.findViewById(R.id.elv_tool), "游戏");

        screen.findViewById(R.id.btn_tool_action).performClick();
        assertEquals("com.example.game", killed());
        assertEquals("已降温12.5℃", info(screen));
        // Once the tool has been opened, resuming the tab shows the plain subtitle instead of the
        // offered drop.
        main.pause().resume();
        assertEquals("opened once", "缓解手机发热", subText("CPU降温"));
    }

    /**
     * The two cached apps, 20480 and 8192 KB, count as two draining apps. The foreground app is
     * not listed on the screen.
     */
    @Test
    public void powerSavingCountsAndStopsTheAppsThatKeepRunning() throws Exception {
        run("com.example.music", "音乐", false, 101, IMPORTANCE_CACHED, 20480);
        run("com.example.news", "新闻", false, 103, IMPORTANCE_CACHED, 8192);
        run("com.example.maps", "地图", false, 102, IMPORTANCE_FOREGROUND, 10240);
        openTab();
        assertEquals("2款应用正在耗电", subText("超强省电"));
        funcRow("超强省电").performClick();
        PowerSavingActivity screen = started(PowerSavingActivity.class);
        assertEquals("2款应用正在耗电", info(screen));
        assertFalse(JunkFixture.hasText(screen.findViewById(R.id.elv_tool), "地图"));

        screen.findViewById(R.id.btn_tool_action).performClick();
        idle();
        assertEquals("已停止2款应用", info(screen));
        // Stopping the apps empties the stored power apps, and the foreground app now heads the
        // running list.
        assertEquals(0, CleanSettings.getInstance().getPowerApps().size());
        assertEquals("地图", StorageCleaner.getRunningApps(app).get(0).name);
    }

    /**
     * The guide's text and button depend on whether the enabled_notification_listeners secure
     * setting names a component in this package. Once it does, resuming the guide shows that
     * access is on and hides the button, and resuming the tab removes the row.
     */
    @Test
    public void notificationCleanupGuidesToTheAccessSettingsUntilGranted() throws Exception {
        openTab();
        funcRow("通知栏清理").performClick();
        NotificationGuideActivity guide = started(NotificationGuideActivity.class);
        assertEquals("开启通知使用权后，即可清理通知栏里打扰你的通知", text(guide, R.id.tv_notify_guide));
        guide.findViewById(R.id.btn_notify_open).performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/com.example.Listener");
        // opened.get(0) is the guide; pausing and resuming it makes the guide read the setting
        // again.
        opened.get(0).pause().resume();
        assertEquals("通知使用权已开启", text(guide, R.id.tv_notify_guide));
        assertEquals(View.GONE, guide.findViewById(R.id.btn_notify_open).getVisibility());
        main.pause().resume();
        assertFalse(JunkFixture.hasText(tab.findViewById(R.id.listFunctionContainer), "通知栏清理"));
    }
}
