/*
 * Drives SilverActivity's junk scan end to end under Robolectric: JunkFixture lays files and one
 * running app on the device, scan() opens the screen and waits for the result list, and each test
 * reads and clicks rows found by their text. Expected sizes are sums of the fixture's byte sizes,
 * and the clean button's text follows the selected rows. reset() runs before each test and before
 * a rescan, and every screen opened is destroyed afterwards.
 */
package com.ads;

import static com.ads.JunkFixture.dialog;
import static com.ads.JunkFixture.row;
import static com.ads.WeatherTabTest.idle;
import static com.ads.WeatherTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.pelvitec.lib.appclean.R;
import com.pelvitec.lib.appclean.dumpclean.FileDetailsActivityPaths;
import com.pelvitec.lib.appclean.dumpclean.main.SilverActivity;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The junk screen: its scan, the result list, the selection and each row's actions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class JunkScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller scan() builds, so stop() also destroys the second screen of a rescan.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void newProcess() {
        JunkFixture.reset();
    }

    @After
    public void stop() {
        for (ActivityController<?> controller : opened) controller.destroy();
    }

    /** The screen opened to scan, with the views of the fragments it shows on the way. */
    private SilverActivity scan(List<View> shown) throws InterruptedException {
        // The callbacks are registered before setup() so the first fragment's view, made during
        // setup, is caught; false keeps child fragments out.
        ActivityController<SilverActivity> controller = Robolectric.buildActivity(SilverActivity.class);
        opened.add(controller);
        controller.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, Bundle state) {
                        shown.add(v);
                    }
                }, false);
        SilverActivity screen = controller.setup().get();
        // The tests take the result list's presence as the end of the scan, so waitFor polls until
        // findViewById returns it.
        waitFor(() -> result(screen) != null);
        return screen;
    }

    private static ExpandableListView result(SilverActivity screen) {
        return screen.findViewById(R.id.elv_junk);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Lists the groups with their rows. */
    private static ExpandableListView expanded(SilverActivity screen) {
        ExpandableListView list = result(screen);
        // Expanding every group gives the child rows views; with the class's h1200dp height they
        // all fit, and a ListView only has views for rows that fit, which row() needs.
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) list.expandGroup(i);
        idle();
        return list;
    }

    @Test
    public void theScreenScansWithProgressThenListsTheGroups() throws Exception {
        JunkFixture.make();
        JunkFixture.file("Movies/trip.mp4", CleanManager.LARGE_VIDEO_SIZE);
        List<View> shown = new ArrayList<>();
        SilverActivity screen = scan(shown);

        // The progress view was the first fragment view made; read after the scan, its texts hold
        // their last values, with all five files in the size.
        View progress = shown.get(0);
        long found = JunkFixture.XLOG + JunkFixture.SNS + JunkFixture.WEIBO + JunkFixture.APK + CleanManager.LARGE_VIDEO_SIZE;
        assertEquals(SizeFormatter.split(found)[0], text(progress, R.id.tv_scan_size));
        assertEquals("正在扫描运行中的应用", text(progress, R.id.tv_scan_stage));
        assertEquals(Environment.getExternalStorageDirectory().getPath(), text(progress, R.id.tv_scan_path));
        // Exactly two fragment views appeared: the progress view, then the result view that holds
        // the total text.
        assertEquals(List.of(progress, screen.findViewById(R.id.tv_result_total).getParent()), shown);

        ExpandableListView list = result(screen);
        List<String> groups = new ArrayList<>();
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            groups.add(((JunkGroup) list.getExpandableListAdapter().getGroup(i)).getName());
        }
        assertEquals(List.of("缓存垃圾", "卸载残留", "无用安装包", "大视频", "内存加速"), groups);
        expanded(screen);
        assertEquals("微博", text(row(list, "微博"), R.id.junk_name));
        // The video's size is not in the button's total: 3000 + 2000 + 5000 + 700 = 10700 bytes.
        assertEquals("清理 " + SizeFormatter.format(found - CleanManager.LARGE_VIDEO_SIZE),
                ((TextView) screen.findViewById(R.id.btn_stop)).getText().toString());
    }

    @Test
    public void selectionGoesUpAndDownAGroupInThreeStates() throws Exception {
        JunkFixture.make();
        SilverActivity screen = scan(new ArrayList<>());
        ExpandableListView list = expanded(screen);
        // Clicking the WECHAT folder row opens its file-type rows, among them the log-file row
        // clicked next.
        row(list, "微信").findViewById(R.id.junk_layout).performClick();
        idle();
        // Unticking the log type leaves the folder and the group partly selected, shown as
        // activated, and takes XLOG off the button: 10700 - 3000 = 7700 bytes.
        row(list, "日志文件").findViewById(R.id.cache_type_check).performClick();
        idle();

        View folderCheck = row(list, "微信").findViewById(R.id.junk_child_check);
        View groupCheck = row(list, "缓存垃圾").findViewById(R.id.header_check);
        assertTrue("folder partly", folderCheck.isActivated());
        assertTrue("group partly", groupCheck.isActivated());
        long all = JunkFixture.XLOG + JunkFixture.SNS + JunkFixture.WEIBO + JunkFixture.APK;
        TextView button = screen.findViewById(R.id.btn_stop);
        assertEquals("清理 " + SizeFormatter.format(all - JunkFixture.XLOG), button.getText().toString());

        // From the partial state a group click selects all again: the log type is ticked, the
        // group is no longer partial and the button is back at 10700.
        groupCheck.performClick();
        idle();
        assertTrue(row(list, "日志文件").findViewById(R.id.cache_type_check).isSelected());
        assertFalse(row(list, "缓存垃圾").findViewById(R.id.header_check).isActivated());
        assertEquals("清理 " + SizeFormatter.format(all), button.getText().toString());
        // A second click clears the whole group, leaving WEIBO + APK = 5700 bytes.
        row(list, "缓存垃圾").findViewById(R.id.header_check).performClick();
        idle();
        assertFalse(row(list, "微信").findViewById(R.id.junk_child_check).isSelected());
        assertEquals("清理 " + SizeFormatter.format(JunkFixture.WEIBO + JunkFixture.APK), button.getText().toString());
    }

    @Test
    public void eachRowOffersItsActionsAndAnIgnoredRowStaysOutOfTheNextScan() throws Exception {
        JunkFixture.make();
        JunkFixture.file("tencent/MobileQQ/diskcache/1.jpg", 1000);
        JunkFixture.file("tencent/MobileQQ/log/1.log", 1000);
        SilverActivity screen = scan(new ArrayList<>());
        ExpandableListView list = expanded(screen);

        row(list, "微信").findViewById(R.id.junk_layout).performClick();
        idle();
        // The long press returns true, so it is consumed and no click follows; its dialog is
        // cancelled unused.
        assertTrue("a long press is taken, so no click follows", row(list, "朋友圈缓存").findViewById(R.id.ll_three).performLongClick());
        dialog().cancel();
        row(list, "朋友圈缓存").findViewById(R.id.ll_three).performClick();
        // Confirming the click's dialog deletes the sns folder, and the group header drops to XLOG
        // alone.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(JunkFixture.storage("tencent/MicroMsg/sns").exists());
        assertEquals(SizeFormatter.format(JunkFixture.XLOG), text(row(list, "缓存垃圾"), R.id.header_count));
        // The 2000 is the two 1000-byte files added in this test, counted in the button but not in
        // the cache group.
        assertEquals("the button follows the list", "清理 " + SizeFormatter.format(JunkFixture.XLOG + 2000 + JunkFixture.WEIBO + JunkFixture.APK),
                ((TextView) screen.findViewById(R.id.btn_stop)).getText().toString());

        row(list, "微博").findViewById(R.id.junk_layout).performClick();
        AlertDialog residual = dialog();
        // The box in the residual dialog starts FileDetailsActivityPaths with the leftover folder
        // as the only entry of dirs.
        residual.findViewById(R.id.dialogcheckbox).performClick();
        Intent paths = shadowOf(screen).getNextStartedActivity();
        assertEquals(FileDetailsActivityPaths.class.getName(), paths.getComponent().getClassName());
        assertEquals(List.of(JunkFixture.storage("sina/weibo/.weibo_pic_new").getPath()), paths.getStringArrayListExtra("dirs"));
        residual.cancel();

        row(list, "正在运行，建议清理").findViewById(R.id.junk_layout).performClick();
        // The forced-stop action starts the system app-details page of the running package, for a
        // result.
        dialog().findViewById(R.id.tv_forced_stop).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:" + JunkFixture.WECHAT, settings.intent.getDataString());

        // A confirmed long press ignores the row: its 2000 bytes leave the residual group, whose
        // header falls to WEIBO.
        assertTrue(row(list, "QQ").findViewById(R.id.junk_layout).performLongClick());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("an ignored row leaves its group's size", SizeFormatter.format(JunkFixture.WEIBO), text(row(list, "卸载残留"), R.id.header_count));
        row(list, "微博").findViewById(R.id.junk_layout).performLongClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Ignoring the last residual row removes the group, but its files stay on disk.
        assertEquals(-1, groupIndex(list, "卸载残留"));
        assertTrue("kept", JunkFixture.storage("sina/weibo/.weibo_pic_new").exists());

        // reset() drops the saved result so the new screen scans again; both ignored rows stay out
        // of it while the APK is still found.
        JunkFixture.reset();
        ExpandableListView again = result(scan(new ArrayList<>()));
        assertEquals("both of QQ's folders stay out", -1, groupIndex(again, "卸载残留"));
        assertTrue(groupIndex(again, "无用安装包") >= 0);
    }

    private static int groupIndex(ExpandableListView list, String name) {
        // Position of the named group in the adapter, or -1 when none matches.
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            if (name.equals(((JunkGroup) list.getExpandableListAdapter().getGroup(i)).getName())) return i;
        }
        return -1;
    }
}
