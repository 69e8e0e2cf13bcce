/*
 * Follows a clean from the clean tab through the result screen and the clean service, then back to
 * the tab's running total. It also covers the clean settings screen with its stay question, and
 * the cached result that is shown again for three minutes. Taps only record starts: started pops
 * the next activity start and builds it, and runClean finds the clean service's start and runs its
 * work on the test thread. Every activity built is kept in opened so the @After method can destroy
 * it along with the main screen. The tests run with a 1200dp-tall screen configuration.
 */
package com.ads;

import static com.ads.CleanTabTest.openCleanTab;
import static com.ads.CleanTabTest.text;
import static com.ads.JunkFixture.dialog;
import static com.ads.JunkFixture.row;
import static com.ads.WeatherTabTest.idle;
import static com.ads.WeatherTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ExpandableListView;
import com.pelvitec.lib.appclean.R;
import com.pelvitec.lib.appclean.dumpclean.main.CleanSetActivity;
import com.pelvitec.lib.appclean.dumpclean.main.SilverActivity;
import com.pelvitec.lib.appclean.service.BackgroundDoSomethingService;
import com.pelvitec.tools.ui.MainActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** Cleaning what the tab found, the clean settings and the stay question, the clean result kept for a while. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CleanJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Activities built by started or by the tests themselves; each is destroyed after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private ActivityController<MainActivity> main;

    @Before
    public void newProcess() {
        // The junk files and related static state are rebuilt from scratch for each test.
        JunkFixture.reset();
    }

    @After
    public void stop() {
        for (ActivityController<?> controller : opened) controller.destroy();
        // Every test sets main, so it is destroyed here after the screens opened from it.
        main.destroy();
    }

    /** The activity the last tap started, as the host starts it. */
    private <T extends android.app.Activity> T started(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Fails at once if the last tap started a different screen than expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    /** The clean list goes by, then the clean service runs as the host runs it. */
    private void runClean() {
        // Three seconds of looper time let the clean list finish before the service is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent intent;
        // Polls starts until the clean service's start turns up; starts of other services are
        // dropped.
        do intent = shadowOf(app).getNextStartedService(); // the main screen starts the background scan's service too
        while (!intent.getComponent().getClassName().equals(BackgroundDoSomethingService.class.getName()));
        ServiceController<BackgroundDoSomethingService> service = Robolectric.buildService(BackgroundDoSomethingService.class, intent);
        // onHandleIntent is called directly on the test thread, so the whole clean is done before
        // the next assertion.
        service.create().get().onHandleIntent(intent);
        service.destroy();
    }

    @Test
    public void cleaningDeletesOnlyTheSelectionAndTheTabAddsUpWhatWasCleaned() throws Exception {
        JunkFixture.make();
        main = Robolectric.buildActivity(MainActivity.class);
        MainActivity tab = openCleanTab(main);
        tab.findViewById(R.id.tv_scan_status).performClick();
        SilverActivity screen = started(SilverActivity.class);
        ExpandableListView list = screen.findViewById(R.id.elv_junk);
        // Groups are expanded so that their child rows exist and can be found by name.
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) list.expandGroup(i);
        idle();
        // The apk starts out ticked; this tap unticks it, so the first clean leaves it on disk.
        row(list, "old.apk").findViewById(R.id.junk_child_check).performClick();
        idle();
        screen.findViewById(R.id.btn_stop).performClick();
        assertEquals("正在清理…", text(screen, R.id.btn_stop));
        runClean();

        // The first clean removes everything except the apk: XLOG + SNS + WEIBO.
        long first = JunkFixture.XLOG + JunkFixture.SNS + JunkFixture.WEIBO;
        assertFalse(JunkFixture.storage("tencent/MicroMsg/xlog/1.xlog").exists());
        assertFalse(JunkFixture.storage("tencent/MicroMsg/sns/a.jpg").exists());
        assertFalse(JunkFixture.storage("sina/weibo/.weibo_pic_new").exists());
        assertTrue("not selected", JunkFixture.storage("Download/old.apk").exists());
        // The shadow ActivityManager records the package passed to killBackgroundProcesses; the
        // clean asks this for JunkFixture.WECHAT.
        assertEquals(JunkFixture.WECHAT, shadowOf(app.getSystemService(ActivityManager.class)).getBackgroundPackage());
        assertEquals("已清理" + SizeFormatter.format(first), text(screen, R.id.tv_clean_result));

        // Pausing and resuming the main screen makes the tab scan again; only the apk is left, so
        // its size is shown.
        main.pause().resume();
        waitFor(() -> "一键清理".equals(text(tab, R.id.tv_clean_btn)));
        assertEquals(SizeFormatter.split(JunkFixture.APK)[0], text(tab, R.id.tv_size));
        assertEquals("已累计为您清理" + SizeFormatter.format(first), text(tab, R.id.tv_clean_history));

        tab.findViewById(R.id.tv_clean_btn).performClick();
        started(SilverActivity.class);
        runClean();
        assertFalse(JunkFixture.storage("Download/old.apk").exists());
        main.pause().resume();
        waitFor(() -> "重新扫描".equals(text(tab, R.id.tv_clean_btn)));
        // The running total adds both cleans: first + APK.
        assertEquals("已累计为您清理" + SizeFormatter.format(first + JunkFixture.APK), text(tab, R.id.tv_clean_history));
    }

    @Test
    public void leavingTheResultAsksToStayFromTheSizeSetInTheCleanSettings() throws Exception {
        JunkFixture.make();
        main = Robolectric.buildActivity(MainActivity.class);
        MainActivity tab = openCleanTab(main);
        tab.findViewById(R.id.tv_scan_status).performClick();
        SilverActivity screen = started(SilverActivity.class);
        // The fixture holds under the default 300 MB, so back closes the screen at once.
        screen.onBackPressed();
        assertTrue("under 300 MB: no question", screen.isFinishing());
        // A clean is started from the tab so that a clean has already happened when the question
        // is checked later.
        tab.findViewById(R.id.tv_clean_btn).performClick();
        started(SilverActivity.class);

        tab.findViewById(R.id.tv_scan_status).performClick();
        screen = started(SilverActivity.class);
        screen.findViewById(R.id.prl_setting).performClick();
        CleanSetActivity settings = started(CleanSetActivity.class);
        // The stay threshold shows its default of 300 before it is changed.
        assertEquals("300", ((EditText) settings.findViewById(R.id.et_detain_size)).getText().toString());
        ((EditText) settings.findViewById(R.id.et_detain_size)).setText("0");
        ((EditText) settings.findViewById(R.id.et_scan_interval)).setText("6");
        settings.findViewById(R.id.btn_save_settings).performClick();
        // Saving writes both fields to CleanPrefs at once.
        assertEquals(0, CleanPrefs.getCleanResultDetainSize());
        assertEquals(6, CleanPrefs.getCleanInBgIntervalHours());

        // With the threshold at 0, any result is big enough, so back asks instead of finishing.
        screen.onBackPressed();
        assertFalse("asked again after an earlier clean", screen.isFinishing());
        // Confirming the question starts the clean on the same screen.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("正在清理…", text(screen, R.id.btn_stop));
    }

    @Test
    public void aCleanLessThanThreeMinutesOldIsShownInsteadOfAScan() throws Exception {
        JunkFixture.make();
        main = Robolectric.buildActivity(MainActivity.class);
        MainActivity tab = openCleanTab(main);
        tab.findViewById(R.id.tv_clean_btn).performClick();
        started(SilverActivity.class);
        runClean();

        // The time of the clean result, kept in the cache.
        long scanned = CleanSettings.getCache().getResultTime();
        // Built without extras, within three minutes of the last clean the screen shows the cached
        // result and does not scan.
        ActivityController<SilverActivity> again = Robolectric.buildActivity(SilverActivity.class).setup();
        opened.add(again);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("手机很干净，无需清理", text(again.get(), R.id.tv_clean_result));
        assertEquals("no new scan", scanned, CleanSettings.getCache().getResultTime());

        // Moved back 181,000 ms, one second past the 180,000 ms window, so the next open scans
        // again.
        CleanSettings.getCache().saveResultTime(System.currentTimeMillis() - 181_000);
        ActivityController<SilverActivity> later = Robolectric.buildActivity(SilverActivity.class).setup();
        opened.add(later);
        waitFor(() -> later.get().findViewById(R.id.elv_junk) != null);
        // The time is only compared with >=, since the new scan may store a time equal to the old
        // one.
        assertTrue(CleanSettings.getCache().getResultTime() >= scanned);
    }
}
