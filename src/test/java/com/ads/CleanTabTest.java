/*
 * Checks the main screen's clean tab: once it is selected it scans the fixture files and shows the
 * size found, split into number and unit. It then fills its ad containers and function lists, and
 * opens SilverActivity with an extra that asks for either the scan result or a clean.
 * openCleanTab, selectTab and text are static so that CleanJobTest reuses them. Each test rebuilds
 * the fixture first and destroys main after.
 */
package com.ads;

import static com.ads.WeatherTabTest.idle;
import static com.ads.WeatherTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.pelvitec.lib.appclean.R;
import com.pelvitec.lib.appclean.dumpclean.main.SilverActivity;
import com.pelvitec.tools.ui.MainActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The clean tab, the main screen's second: its scan of the device, its result, its ads. */
@RunWith(RobolectricTestRunner.class)
public class CleanTabTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> main;

    @Before
    public void newProcess() {
        JunkFixture.reset();
    }

    @After
    public void stop() {
        // Each test sets main through Robolectric.buildActivity before using it.
        main.destroy();
    }

    /**
     * Tabs are clicked by their index in the tab row; index 1 is the clean tab.
     */
    static void selectTab(MainActivity activity, int index) {
        ((ViewGroup) activity.findViewById(com.pelvitec.tools.R.id.ll_main_tabs)).getChildAt(index).performClick();
        idle();
    }

    /** The main screen with the clean tab shown, once its first scan is over. */
    static MainActivity openCleanTab(ActivityController<MainActivity> main) throws InterruptedException {
        // The controller must not have been set up yet, since setup() is run here.
        MainActivity activity = main.setup().get();
        selectTab(activity, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Waits until the button has a tag and that tag is not the Integer 2. Comparing with !=
        // works by identity, and Integer.valueOf returns a cached object for small values such as
        // 2.
        waitFor(() -> activity.findViewById(R.id.tv_clean_btn).getTag() != Integer.valueOf(2)
                && activity.findViewById(R.id.tv_clean_btn).getTag() != null);
        return activity;
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theScanShowsTheJunkFoundItsAdsAndOpensTheResultOrTheClean() throws Exception {
        JunkFixture.make();
        // The ad setup is started with an app id before the screen opens; the ad containers fill
        // only after that.
        GMMediationAdSdk.initialize(app, "5000001");
        main = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = openCleanTab(main);

        // split returns the number and the unit as two strings; the size counts all four fixture
        // entries.
        String[] size = SizeFormatter.split(JunkFixture.XLOG + JunkFixture.SNS + JunkFixture.WEIBO + JunkFixture.APK);
        assertEquals(size[0], text(activity, R.id.tv_size));
        assertEquals(size[1], text(activity, R.id.tv_unit));
        assertEquals("一键清理", text(activity, R.id.tv_clean_btn));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_scan_status).getVisibility());
        // 300 ms of looper time lets both ad containers get their view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.topAdContainer)).getChildCount());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.adContainer)).getChildCount());
        RecyclerView grid = activity.findViewById(R.id.gri_function_container);
        // The fourth cell of the function grid shows a badge of 1.
        assertEquals("1", ((TextView) grid.getChildAt(3).findViewById(R.id.tv_function_badge)).getText().toString());
        assertEquals("CPU降温", ((TextView) ((ViewGroup) activity.findViewById(R.id.listFunctionContainer))
                .getChildAt(1).findViewById(R.id.listFuncText)).getText().toString());

        activity.findViewById(R.id.tv_scan_status).performClick();
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(SilverActivity.class.getName(), result.getComponent().getClassName());
        // The scan-status link asks for the stored result, while the clean button asks for a clean
        // to start.
        assertTrue(result.getBooleanExtra(SilverActivity.KEY_SHOW_SCAN_RESULT, false));
        activity.findViewById(R.id.tv_clean_btn).performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().getBooleanExtra(SilverActivity.KEY_SHOW_START_CLEAN, false));
    }

    @Test
    public void withNoJunkTheTabSaysSoAndItsButtonScansAgain() throws Exception {
        // No fixture is made, so the first scan finds nothing.
        main = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = openCleanTab(main);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_tip_no_garbage).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_size_and_unit).getVisibility());
        assertEquals("重新扫描", text(activity, R.id.tv_clean_btn));

        // The files appear only after the first scan, so they are found only by the rescan the
        // button starts.
        JunkFixture.make();
        activity.findViewById(R.id.tv_clean_btn).performClick();
        // The label changes as soon as the tap starts the scan, before anything is found.
        assertEquals("正在扫描…", text(activity, R.id.tv_clean_btn));
        waitFor(() -> "一键清理".equals(text(activity, R.id.tv_clean_btn)));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_tip_no_garbage).getVisibility());
        assertEquals(SizeFormatter.split(JunkFixture.XLOG + JunkFixture.SNS + JunkFixture.WEIBO + JunkFixture.APK)[0],
                text(activity, R.id.tv_size));
    }

    @Test
    public void storageIsAskedForWhenTheTabShowsAndNotAfterARefusal() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = openCleanTab(main);
        // The tab asks for the storage permissions as it is shown, and its tip stays visible while
        // the request is open.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(StoragePermissions.PERMISSIONS[0], request.requestedPermissions[0]);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.storage_permission_tips).getVisibility());
        // Refusing both permissions hides the tip.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(View.GONE, activity.findViewById(R.id.storage_permission_tips).getVisibility());

        selectTab(activity, 0);
        selectTab(activity, 1);
        // Switching away and back makes no new request, so the last request is still the same
        // object.
        assertSame("not asked again", request, shadowOf(activity).getLastRequestedPermission());
    }
}
