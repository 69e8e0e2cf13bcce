/*
 * Prepares the device the junk-screen tests scan: reset() clears the saved scan result and
 * CleanFragment's static flags, make() installs the WECHAT package, lists it as running and writes
 * sized files under external storage, and the view helpers find text, rows and the shown dialog.
 * The cache and the flags outlive a test, so tests call reset() before make() and before each new
 * scan.
 */
package com.ads;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Junk the clean tests put in the device's storage, the apps the host reports, and view lookups. */
final class JunkFixture {
    static final String WECHAT = "com.tencent.mm";
    /**
     * Byte sizes of the files make() writes; tests add them up to predict group headers and the
     * button, e.g. 3000 + 2000 + 5000 + 700 = 10700.
     */
    static final long XLOG = 3000, SNS = 2000, WEIBO = 5000, APK = 700;

    private JunkFixture() {
    }

    /** A run starts as a new process would: no scan result, no clean asked for, the first scan to come. */
    static void reset() {
        // Null and zero leave no saved groups or result time from an earlier run.
        CleanSettings.getCache().saveGroups(null);
        CleanSettings.getCache().saveResultTime(0);
        CleanFragment.cleanRequested = false;
        CleanFragment.initialScanPending = true;
    }

    /**
     * setLength gives the file exactly bytes without writing data, creating it if missing and
     * cutting or growing an existing one; the parent folders are made first so a new path works.
     */
    static File file(String path, long bytes) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(bytes);
        }
        return file;
    }

    /** WeChat installed and running, with two cache folders; what Weibo left behind; an APK file. */
    static void make() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = WECHAT;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = WECHAT;
        info.applicationInfo.nonLocalizedLabel = "微信";
        shadowOf(app.getPackageManager()).installPackage(info);
        // This list replaces whatever processes the shadow held, so only the WECHAT process with
        // pid 4321 runs.
        List<ActivityManager.RunningAppProcessInfo> running = new ArrayList<>();
        running.add(new ActivityManager.RunningAppProcessInfo(WECHAT, 4321, new String[] {WECHAT}));
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(running);
        file("tencent/MicroMsg/xlog/1.xlog", XLOG);
        file("tencent/MicroMsg/sns/a.jpg", SNS);
        file("sina/weibo/.weibo_pic_new/p.jpg", WEIBO);
        file("Download/old.apk", APK);
    }

    static File storage(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    static boolean hasText(View view, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text matches too;
        // the search goes depth-first through all descendants.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The row of a list that shows text. */
    static View row(ViewGroup list, String text) {
        // Only the list's direct children are tried, so a row must be laid out to be found; the
        // whole row view is returned, not the TextView inside it.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    static AlertDialog dialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
