/*
 * Scans external storage and running processes for junk and keeps the result as groups of
 * CleanNode rows. A scan needs the database set first, through init or setDatabase.
 * setScanning(true) then runs scan on a new thread, while scanAll(true) runs it on the caller's
 * thread. scan reads the ignore list, goes through the stages in order while adding each byte
 * found to scannedSize, and ends by replacing groups, saving them, clearing scanning and sending
 * STATE_DONE. Other threads read scanning, scannedSize and groups meanwhile, hence volatile;
 * setScanning(false) only clears the flag, which every loop checks.
 */
package com.ads;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Debug;
import android.os.Environment;
import android.os.SystemClock;

import com.pelvitec.lib.appclean.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The junk scanner. On a thread of its own it finds, in external storage, the cache folders of
 * installed apps and the folders of removed apps (both from the rules table), APK files and large
 * videos, then the running apps; the ignore list's rows are left out. Its listener hears each
 * stage, the path being read, and 5 when the scan is over (done or stopped); the groups then go to
 * CleanSettings' result cache, with the time.
 */
public class CleanManager {
    /**
     * Stage codes passed to the listener's onCleanAction as each part of the scan begins, always
     * in the order 1, 2, 3, then STATE_DONE.
     */
    public static final int STAGE_CACHE = 1;
    public static final int STAGE_FILES = 2;
    public static final int STAGE_RAM = 3;
    public static final int STATE_DONE = 5;
    /** Videos from this size on are listed. */
    public static final long LARGE_VIDEO_SIZE = 10L * 1024 * 1024;
    /**
     * These are matched against the end of the lowercased name, so ".MP4" also counts. With
     * LARGE_VIDEO_SIZE at 10,485,760 bytes, a file of exactly 10 MiB is listed.
     */
    private static final String[] VIDEO_EXTENSIONS = {".mp4", ".3gp", ".mkv", ".avi", ".mov", ".flv", ".wmv"};
    /**
     * The smallest gap between two path reports within a stage; each stage's first report is never
     * held back.
     */
    private static final long PROGRESS_INTERVAL_MS = 50;

    private final Context context;
    /**
     * Must be set before a scan starts, because scan queries it at once for the ignore list and
     * the rules.
     */
    private SQLiteDatabase database;
    /**
     * Read once into a local before each use, so a setCallback(null) from another thread between
     * the check and the call cannot lead to a null call.
     */
    private volatile PageActionListener callback;
    /**
     * The caller's thread writes it to stop a scan, and the scan thread reads it in each loop.
     */
    private volatile boolean scanning;
    private boolean autoStart;
    /**
     * Published by the scan thread and read by UI callers. It is null only when nothing was cached
     * and no scan has ended.
     */
    private volatile List<JunkGroup> groups;
    private volatile long scannedSize;
    /**
     * Touched only by the thread running scan; a value of 0 makes the next progress call report at
     * once.
     */
    private long lastProgress;

    private CleanManager(Context context) {
        // Keeping the application context stops the scanner from holding on to an activity.
        this.context = context.getApplicationContext();
        // Starts with the cached groups, so sizes can be shown before any new scan.
        groups = CleanSettings.getCache().getGroups();
    }

    /** A scanner holding the last scan's groups; with autoStart, init starts a scan. */
    public static CleanManager create(Context context, boolean autoStart) {
        CleanManager manager = new CleanManager(context);
        manager.autoStart = autoStart;
        return manager;
    }

    /** The background scan's form of create. */
    public static CleanManager getInstance(Context context, boolean autoStart) {
        // Makes a new scanner on every call; nothing is shared between calls.
        return create(context, autoStart);
    }

    /** The database, without init's start. */
    public void setDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    /** Scans everything: on the calling thread with wait, else on a thread of its own. */
    public void scanAll(boolean wait) {
        // Without wait, setScanning starts a thread only when no scan is running.
        if (!wait) {
            setScanning(true);
            return;
        }
        // With wait, scan runs on this thread and returns only after the STATE_DONE call.
        scanning = true;
        scannedSize = 0;
        scan();
    }

    /** With notify, more junk found than CleanPrefs' notice size posts the junk-found notice. */
    public void scanCache(boolean notify) {
        long size = getScannedSize();
        // The test is strictly greater, so junk of exactly the notice size posts nothing. The size
        // is read rather than scanned, so while a scan runs it is the running total.
        if (notify && size > CleanPrefs.getCleanNotifyMinSize()) {
            CleanNotifier.getInstance().showFoundSizeNotification(SizeFormatter.format(size));
        }
    }

    public void init(SQLiteDatabase database) {
        this.database = database;
        // database is set first because the new thread queries it right away.
        if (autoStart) setScanning(true);
    }

    public void setCallback(PageActionListener callback) {
        this.callback = callback;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public boolean isScanning() {
        return scanning;
    }

    /** true starts a scan (unless one runs), false stops the running one. */
    public synchronized void setScanning(boolean scan) {
        if (!scan) {
            // This only clears the flag. The running thread leaves its loops, still finishes scan
            // and reports STATE_DONE with what it has found.
            scanning = false;
        } else if (!scanning) {
            scanning = true;
            scannedSize = 0;
            new Thread(this::scan, "junk-scan").start();
        }
    }

    /** Drops the running total kept while scanning; the groups stay, the result's selection reads them. */
    public void clearCache() {
        scannedSize = 0;
    }

    public List<JunkGroup> getCleanGroups() {
        return groups;
    }

    /** The size found so far while scanning, else what the groups hold. */
    public long getScannedSize() {
        // While a scan runs, groups still holds the old result, so the running total is returned
        // instead.
        if (scanning || groups == null) return scannedSize;
        long total = 0;
        for (JunkGroup group : groups) total += group.getTotalSize();
        return total;
    }

    /** The size of the selected rows; a folder counts through its entries. */
    public long getSelectedSize() {
        long total = 0;
        if (groups == null) return 0;
        for (JunkGroup group : groups) total += selectedSize(group);
        return total;
    }

    /** The memory of the selected running apps. */
    public long getRamSize() {
        if (groups == null) return 0;
        for (JunkGroup group : groups) {
            // Only the first RAM group counts; scan makes at most one.
            if (group.getType() == JunkGroup.TYPE_RAM) return selectedSize(group);
        }
        return 0;
    }

    private static long selectedSize(JunkGroup group) {
        long total = 0;
        for (CleanNode node : group.getChildren()) {
            // A CacheJunkItem counts only through its app; one lying directly in a group adds
            // nothing here.
            if (node instanceof CacheJunkItem) continue;
            // An app with entries counts by its entries' states, not its own: a selected 3 MB
            // entry and an unselected 2 MB entry add 3 MB. An app with no entries, like any other
            // row, counts only when fully selected (state 1).
            if (node instanceof CleanAppItem && !((CleanAppItem) node).children.isEmpty()) {
                for (CleanNode child : ((CleanAppItem) node).children) {
                    if (child.getCheckState() == 1) total += child.size;
                }
            } else if (node.getCheckState() == 1) {
                total += node.size;
            }
        }
        return total;
    }

    private void scan() {
        Set<String> ignored = new HashSet<>();
        // Each file_path value may be a package name or an absolute path; scanRules checks both
        // forms.
        try (Cursor cursor = database.query(TrashDatabase.TABLE, new String[] {"file_path"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) ignored.add(cursor.getString(0));
        }
        File root = Environment.getExternalStorageDirectory();
        List<JunkGroup> found = new ArrayList<>();
        // Each stage is announced before its work, and the throttle is reset so the stage's first
        // path is reported.
        stage(STAGE_CACHE, root);
        scanRules(root, ignored, found);
        stage(STAGE_FILES, root);
        JunkGroup apks = new JunkGroup(context.getString(R.string.header_apk), JunkGroup.TYPE_APK);
        JunkGroup videos = new JunkGroup(context.getString(R.string.header_video), JunkGroup.TYPE_VIDEO);
        scanFiles(root, ignored, apks, videos);
        stage(STAGE_RAM, root);
        JunkGroup ram = scanRunningApps();
        // A group joins only when it is non-empty, after the cache and residual groups from
        // scanRules, so the order is cache, residual, APK, video, RAM.
        for (JunkGroup group : new JunkGroup[] {apks, videos, ram}) {
            if (!group.getChildren().isEmpty()) found.add(group);
        }
        // groups is set before scanning is cleared, so a reader that sees scanning as false also
        // gets the new groups. A stopped scan also ends here and replaces the saved groups with
        // its partial result.
        groups = found;
        CleanSettings.getCache().saveGroups(found);
        CleanSettings.getCache().saveResultTime(System.currentTimeMillis());
        scanning = false;
        PageActionListener listener = callback;
        // The listener is called on the scan thread.
        if (listener != null) listener.onCleanAction(STATE_DONE);
    }

    /** Each rule names a folder: an installed app's cache, or what a removed app left behind. */
    private void scanRules(File root, Set<String> ignored, List<JunkGroup> found) {
        PackageManager pm = context.getPackageManager();
        Map<String, CleanAppItem> apps = new LinkedHashMap<>();
        Map<String, ResidualJunkItem> residuals = new LinkedHashMap<>();
        // Rows are ordered by rowid, so the apps and residuals kept in the LinkedHashMaps appear
        // in rule order.
        try (Cursor cursor = database.query(DbHelper.TABLE_RULES, new String[] {"package_name", "app_name", "path", "name"},
                null, null, null, null, "rowid")) {
            // scanning is checked before every rule, so a stop ends the loop after the current
            // rule.
            while (scanning && cursor.moveToNext()) {
                String pkg = cursor.getString(0);
                File dir = new File(root, cursor.getString(2));
                // The ignore list can name either the package or the folder, and either one skips
                // the rule.
                if (!dir.exists() || ignored.contains(pkg) || ignored.contains(dir.getPath())) continue;
                progress(dir);
                long size = sizeOf(dir);
                // An empty folder gets no row.
                if (size == 0) continue;
                scannedSize += size;
                // A label means the package is installed, so the folder is its cache. No label
                // means the package is gone, so the folder is residual.
                String label = labelOf(pm, pkg);
                if (label != null) {
                    CleanAppItem app = apps.get(pkg);
                    // Several rules with one package share one app row: folders of 4 MB and 1 MB
                    // give one app of 5 MB with two entries.
                    if (app == null) {
                        app = new CleanAppItem();
                        app.packageName = pkg;
                        app.name = label;
                        app.label = label;
                        app.setCheckState(1);
                        apps.put(pkg, app);
                    }
                    CacheJunkItem item = new CacheJunkItem();
                    item.name = cursor.getString(3);
                    item.packageName = pkg;
                    item.dirName = label;
                    item.paths.add(dir.getPath());
                    item.size = size;
                    item.setCheckState(1);
                    app.children.add(item);
                    app.size += size;
                } else {
                    ResidualJunkItem residual = residuals.get(pkg);
                    if (residual == null) {
                        residual = new ResidualJunkItem();
                        residual.name = cursor.getString(1);
                        // path takes the package name, and the folders go to dirs.
                        residual.path = pkg;
                        residual.setCheckState(1);
                        residuals.put(pkg, residual);
                    }
                    residual.dirs.add(dir.getPath());
                    residual.size += size;
                }
            }
        }
        JunkGroup caches = new JunkGroup(context.getString(R.string.header_cache), JunkGroup.TYPE_CACHE);
        caches.getChildren().addAll(apps.values());
        JunkGroup remains = new JunkGroup(context.getString(R.string.header_residual), JunkGroup.TYPE_RESIDUAL);
        remains.getChildren().addAll(residuals.values());
        for (JunkGroup group : new JunkGroup[] {caches, remains}) {
            // total sets each group's size from its rows before the group is added.
            if (!group.getChildren().isEmpty()) found.add(total(group));
        }
    }

    private void scanFiles(File dir, Set<String> ignored, JunkGroup apks, JunkGroup videos) {
        File[] files = dir.listFiles();
        // A null listing means dir is not a folder or cannot be listed.
        if (files == null) return;
        // Each folder entered is offered as progress, thinned by the throttle.
        progress(dir);
        for (File file : files) {
            if (!scanning) return;
            if (file.isDirectory()) {
                // The walk is depth first: a subfolder is walked whole before the next entry of
                // this folder.
                scanFiles(file, ignored, apks, videos);
                continue;
            }
            // Locale.US keeps the lowercasing the same whatever the device language, so ".APK"
            // matches.
            String name = file.getName().toLowerCase(Locale.US);
            // An APK is left out when its own path or its folder is on the ignore list.
            if (name.endsWith(".apk") && !ignored.contains(file.getPath()) && !ignored.contains(dir.getPath())) {
                apks.getChildren().add(apkItem(file));
            } else if (isVideo(name) && file.length() >= LARGE_VIDEO_SIZE) {
                VideoJunkItem video = new VideoJunkItem();
                video.name = file.getName();
                video.size = file.length();
                video.paths.add(file.getPath());
                videos.getChildren().add(video);
            } else {
                // Other files do not add to scannedSize.
                continue;
            }
            scannedSize += file.length();
        }
        // Called at the end of every folder; the outermost call, at root, leaves the final sums.
        total(apks);
        total(videos);
    }

    private FileJunkItem apkItem(File file) {
        FileInfo info = new FileInfo();
        info.path = file.getPath();
        info.date = file.lastModified();
        info.label = file.getName();
        // These defaults stay when the archive cannot be parsed: an empty version and the file
        // name as the label.
        info.version = "";
        PackageInfo pkg = context.getPackageManager().getPackageArchiveInfo(file.getPath(), 0);
        if (pkg != null) {
            info.version = pkg.versionName;
            if (pkg.applicationInfo != null) {
                info.label = String.valueOf(pkg.applicationInfo.loadLabel(context.getPackageManager()));
            }
        }
        FileJunkItem item = new FileJunkItem();
        item.name = info.label;
        item.size = file.length();
        item.fileInfo = info;
        item.setCheckState(1);
        return item;
    }

    /** The running apps other than this one; a user app is stopped when cleaned, a system app is offered unselected. */
    private JunkGroup scanRunningApps() {
        JunkGroup ram = new JunkGroup(context.getString(R.string.header_ram), JunkGroup.TYPE_RAM);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null || !scanning) return ram;
        PackageManager pm = context.getPackageManager();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // A process is named by its first package, or by its process name when it lists no
            // package.
            String pkg = process.pkgList != null && process.pkgList.length > 0 ? process.pkgList[0] : process.processName;
            String label = labelOf(pm, pkg);
            // Unknown packages and this app's own process are left out.
            if (label == null || pkg.equals(context.getPackageName())) continue;
            AppJunkItem item = new AppJunkItem();
            item.name = label;
            item.appInfo.iconPath = pkg;
            try {
                // Type is 0 for a system app and 1 for a user app, and the same value becomes the
                // row's check state.
                item.appInfo.type = (pm.getApplicationInfo(pkg, 0).flags & ApplicationInfo.FLAG_SYSTEM) != 0 ? 0 : 1;
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            Debug.MemoryInfo[] memory = am.getProcessMemoryInfo(new int[] {process.pid});
            // getTotalPss is in kilobytes, so 20,480 KB becomes 20,971,520 bytes. A missing memory
            // entry counts as 0.
            item.size = memory != null && memory.length > 0 ? memory[0].getTotalPss() * 1024L : 0;
            item.setCheckState(item.appInfo.type);
            ram.getChildren().add(item);
            scannedSize += item.size;
        }
        return total(ram);
    }

    /**
     * Returns the group, so callers can total it and add it in one step.
     */
    private static JunkGroup total(JunkGroup group) {
        long total = 0;
        for (CleanNode node : group.getChildren()) total += node.size;
        group.setTotalSize(total);
        return group;
    }

    /**
     * A null result means the package is not installed, which both scanRules and scanRunningApps
     * rely on.
     */
    private static String labelOf(PackageManager pm, String pkg) {
        try {
            return String.valueOf(pm.getApplicationInfo(pkg, 0).loadLabel(pm));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static boolean isVideo(String name) {
        for (String extension : VIDEO_EXTENSIONS) {
            if (name.endsWith(extension)) return true;
        }
        return false;
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        // A plain file counts by its length, and a folder by the sum of everything under it, so an
        // empty folder counts as 0.
        if (children == null) return file.length();
        long size = 0;
        for (File child : children) size += sizeOf(child);
        return size;
    }

    private void stage(int stage, File dir) {
        PageActionListener listener = callback;
        if (listener != null) listener.onCleanAction(stage);
        // Reset so that progress reports the stage's first path at once.
        lastProgress = 0;
        progress(dir);
    }

    /** Reports the path being read, at most every PROGRESS_INTERVAL_MS. */
    private void progress(File dir) {
        long now = SystemClock.uptimeMillis();
        PageActionListener listener = callback;
        // && binds first: after a report at 1000 ms, a call at 1030 ms is dropped and one at 1050
        // ms reports. A lastProgress of 0 always reports.
        if (listener == null || now - lastProgress < PROGRESS_INTERVAL_MS && lastProgress != 0) return;
        lastProgress = now;
        listener.updateScanProgress(dir.getPath());
    }
}
