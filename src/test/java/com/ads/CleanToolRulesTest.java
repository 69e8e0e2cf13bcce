/*
 * Robolectric tests that pin down three rules behind the clean tab's tools. The first is how the
 * clean_qq processor sorts folders on external storage into selectable groups and deletes only the
 * selected rows. The second is which running apps StorageCleaner.getRunningApps checks as
 * background ones. The third is how CpuTemperature picks a reading, from thermal zones or else
 * from the battery broadcast. ShadowRunningApps supplies the running apps and JunkFixture writes
 * the files. Thermal zones are written into a per-test temporary folder that the static
 * CpuTemperature.thermalDir is pointed at.
 */
package com.ads;

import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE;
import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE;
import static android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
import static com.ads.ShadowRunningApps.run;
import static com.ads.ShadowRunningApps.runProcess;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import com.pelvitec.lib.appclean.service.CoreService;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rules the clean tab's tools rest on: QQ's folders, which running apps are background ones, where the temperature comes from. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRunningApps.class)
public class CleanToolRulesTest {
    /**
     * A fresh folder for each test, deleted afterwards; only the temperature test writes
     * thermal_zone directories into it.
     */
    @Rule
    public TemporaryFolder thermal = new TemporaryFolder();

    /**
     * Renders each group as one line: "name total:", then every child's name, with + after a child
     * whose check state is 1. One string comparison therefore covers names, sizes, grouping and
     * default selection together.
     */
    private static String describe(List<JunkGroup> groups) {
        List<String> found = new ArrayList<>();
        for (JunkGroup group : groups) {
            StringBuilder line = new StringBuilder(group.getName() + " " + group.getTotalSize() + ":");
            for (CleanNode node : group.getChildren()) line.append(' ').append(node.name).append(node.getCheckState() == 1 ? "+" : "");
            found.add(line.toString());
        }
        return String.join("\n", found);
    }

    /**
     * Each file's bytes land in exactly one row. The shortvideo total of 300 leaves out the 30
     * bytes in its thumbs subfolder, which count only in the chat-picture group. No group lists
     * tencent/qq_images (differing only in case from QQ_Images), tencent/MicroMsg, or the photo
     * folder recorded in TrashDatabase.
     */
    @Test
    public void theQqProcessorReadsQqsFoldersEachByteInOneRow() throws Exception {
        JunkFixture.file("tencent/MobileQQ/diskcache/a", 10);
        JunkFixture.file("tencent/MobileQQ/emoji/e", 5);
        JunkFixture.file("Android/data/com.tencent.mobileqq/cache/file/b", 20);
        JunkFixture.file("tencent/MobileQQ/shortvideo/thumbs/t.jpg", 30);
        File video = JunkFixture.file("tencent/MobileQQ/shortvideo/v.mp4", 300);
        JunkFixture.file("Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/f.doc", 400);
        JunkFixture.file("tencent/QQ_Images/i.png", 500);
        JunkFixture.file("tencent/qq_images/other.png", 600);
        JunkFixture.file("tencent/MicroMsg/xlog/w", 700);
        File kept = JunkFixture.file("tencent/MobileQQ/photo/k.jpg", 800);
        // The photo folder's path goes into TrashDatabase under file_path; no group below lists
        // it.
        ContentValues ignored = new ContentValues();
        ignored.put("file_path", kept.getParent());
        new TrashDatabase(RuntimeEnvironment.getApplication()).insert(ignored);

        CleanProcessor processor = ProcessorFactory.createProcessor(new CleanConfig("clean_qq", "com.tencent.mobileqq"));
        // The scan starts at the emulated external storage root, the same place
        // JunkFixture.storage resolves the files against.
        List<JunkGroup> groups = processor.scan(Environment.getExternalStorageDirectory());
        // The cache group sums 10 + 5 + 20 = 35, and all three of its rows come checked. Every
        // other group's rows start unchecked.
        assertEquals("缓存垃圾 35: tencent/MobileQQ/diskcache+ tencent/MobileQQ/emoji+ Android/data/com.tencent.mobileqq/cache/file+\n"
                + "聊天图片 30: tencent/MobileQQ/shortvideo/thumbs\n"
                + "小视频 300: tencent/MobileQQ/shortvideo\n"
                + "接收的文件 400: Android/data/com.tencent.mobileqq/Tencent/QQfile_recv\n"
                + "保存的图片 500: tencent/QQ_Images", describe(groups));

        // Index 2 is the short-video group. Checking its only row adds 300 to the 35 already
        // selected, so clean returns 335.
        groups.get(2).getChildren().get(0).setCheckState(1);
        assertEquals(300 + 35, processor.clean(CleanProcessor.takeSelected(groups)));
        assertFalse(video.exists());
        // The thumbs folder sits inside the cleaned shortvideo folder, but its file belongs to the
        // chat-picture row, so it survives.
        assertTrue("another row's", JunkFixture.storage("tencent/MobileQQ/shortvideo/thumbs/t.jpg").exists());
        // Of the five groups, the two that were cleaned are gone from the list afterwards, leaving
        // 3.
        assertEquals(3, groups.size());
    }

    /**
     * The last argument to run reads as kilobytes here: 100 comes back as 100 after app.size /
     * 1024.
     */
    @Test
    public void backgroundAppsAreUserAppsWithNoProcessInFrontVisibleOrPerceptible() {
        run("com.example.cached", "cached", false, 1, IMPORTANCE_CACHED, 100);
        run("com.example.service", "service", false, 2, IMPORTANCE_SERVICE, 200);
        run("com.example.heard", "heard", false, 3, IMPORTANCE_PERCEPTIBLE, 300);
        run("com.example.seen", "seen", false, 4, IMPORTANCE_VISIBLE, 400);
        // runProcess adds a foreground process to split's package. Its memory sums to 500 + 600 =
        // 1100, and that one foreground process keeps the whole app unchecked.
        run("com.example.split", "split", false, 5, IMPORTANCE_CACHED, 500);
        runProcess("com.example.split", 6, IMPORTANCE_FOREGROUND, 600);
        // This system app is listed but left unchecked.
        run("com.android.system", "system", true, 7, IMPORTANCE_CACHED, 700);
        // The app's own package never shows up in the list.
        run(RuntimeEnvironment.getApplication().getPackageName(), "self", false, 8, IMPORTANCE_CACHED, 800);
        // A process whose package has no run entry yields no row.
        runProcess("com.example.gone", 9, IMPORTANCE_CACHED, 900);

        List<String> rows = new ArrayList<>();
        for (AppJunkItem app : StorageCleaner.getRunningApps(RuntimeEnvironment.getApplication())) {
            rows.add(app.name + " " + app.size / 1024 + (app.getCheckState() == 1 ? "+" : ""));
        }
        // Only the cached and service importances come checked; the perceptible and visible apps
        // are listed unchecked.
        assertEquals("[cached 100+, service 200+, heard 300, seen 400, split 1100, system 700]", rows.toString());
        // The two checked apps are exactly the stored power apps, and with them present
        // needsPowerSaving reports true.
        assertEquals(2, CleanSettings.getInstance().getPowerApps().size());
        assertTrue(PowerUtils.needsPowerSaving());
    }

    /**
     * The battery zone is ignored even though its value is the highest. The value 41000 reads as
     * 41 and the bare 46 as 46, so 46 wins. getTempValue is 35 below the reading in both cases
     * here: 46 gives 11, and 41.2 gives 6.2.
     */
    @Test
    public void theTemperatureIsTheWarmestCpuZoneElseTheBatterys() throws Exception {
        // thermalDir is static and read on every call, which is why repointing it after
        // getInstance changes the result of the same instance.
        CpuTemperature.thermalDir = thermal.getRoot();
        zone("thermal_zone0", "battery", "60000");
        zone("thermal_zone1", "cpu-1-0", "41000");
        zone("thermal_zone2", "mtktscpu", "46");
        CpuTemperature temperature = CpuTemperature.getInstance();
        assertEquals(46f, temperature.getTemperature(), 0.001f);
        assertEquals(11f, temperature.getTempValue(), 0.001f);

        // A folder that doesn't exist gives 0 and makes hasTemperature false.
        CpuTemperature.thermalDir = new File(thermal.getRoot(), "none");
        assertEquals(0f, temperature.getTemperature(), 0.001f);
        assertFalse(temperature.hasTemperature());
        Robolectric.buildService(CoreService.class).create();
        // With no zones, the reading falls back to the battery broadcast's temperature extra,
        // which is in tenths of a degree: 412 gives 41.2. The main looper is idled so the sticky
        // broadcast is delivered before the reading is taken.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 412));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(41.2f, temperature.getTemperature(), 0.001f);
        assertEquals(6.2f, temperature.getTempValue(), 0.001f);
        assertTrue(temperature.hasTemperature());
    }

    /**
     * Writes one thermal zone as a folder whose type and temp files hold exactly the strings
     * given, newlines included if passed.
     */
    private void zone(String name, String type, String temp) throws Exception {
        File zone = thermal.newFolder(name);
        Files.write(new File(zone, "type").toPath(), type.getBytes());
        Files.write(new File(zone, "temp").toPath(), temp.getBytes());
    }
}
