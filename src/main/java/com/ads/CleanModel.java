/*
 * Drives a CleanManager for the clean tab and relays its results to a ScanCallback. startScan
 * makes a fresh manager each time and registers this model as its listener. The manager's
 * STATE_DONE is moved to the main thread, where groups is taken over and the tab is updated.
 * Progress arrives on the scan thread and is passed on there.
 */
package com.ads;

import android.content.Context;

import java.util.List;

/**
 * The clean tab's scan: runs CleanManager and tells the tab (ScanCallback) what happens; keeps the
 * groups found, which the last scan of any screen replaces (reload).
 */
public class CleanModel implements PageActionListener {
    private final Context context;
    private final ScanCallback callback;
    private CleanManager manager;
    private List<JunkGroup> groups;
    /**
     * Volatile because updateScanProgress reads it on the scan thread.
     */
    private volatile boolean active = true;

    private CleanModel(Context context, ScanCallback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
        groups = CleanSettings.getCache().getGroups();
    }

    public static CleanModel create(Context context, ScanCallback callback) {
        return new CleanModel(context, callback);
    }

    /** On the main thread: the tab shows the scan and a new scan starts, unless one runs. */
    public void startScan() {
        if (isScanning()) return;
        // A new manager is made for each scan, with autoStart false, so init only sets the
        // database and setScanning below starts the thread.
        manager = CleanManager.create(context, false);
        manager.setCallback(this);
        manager.init(new DbHelper().getDatabase());
        // The tab enters its scanning state before the thread starts, so no progress can reach it
        // first.
        callback.startScan();
        manager.setScanning(true);
    }

    /** Stops a running scan; it then ends as one that is over. */
    public void release() {
        if (manager != null) manager.setScanning(false);
    }

    public boolean isScanning() {
        return manager != null && manager.isScanning();
    }

    public boolean isScanFinished() {
        // Also true for groups loaded from the cache of an earlier scan.
        return groups != null;
    }

    public long getTotalSize() {
        if (isScanning()) return manager.getScannedSize();
        long total = 0;
        if (groups != null) {
            for (JunkGroup group : groups) total += group.getTotalSize();
        }
        return total;
    }

    /** While false, the tab is told nothing. */
    public void setActive(boolean active) {
        this.active = active;
    }

    /** Takes the last scan's groups, which another screen may have made or changed. */
    public void reload() {
        // A cache with no groups leaves the current ones in place.
        if (CleanSettings.getCache().getGroups() != null) groups = CleanSettings.getCache().getGroups();
    }

    /** Scans again when force is set or nothing was found yet, else shows what there is. */
    public void refresh(boolean force) {
        if (force || groups == null) {
            startScan();
        } else {
            callback.showScanState(getTotalSize() != 0);
        }
    }

    @Override
    public void onCleanAction(int action) {
        // Stage codes are ignored; only the end of a scan is handled.
        if (action != CleanManager.STATE_DONE) return;
        MainThread.post(() -> {
            // Taken even while the model is inactive, so a result that arrives while the tab is
            // hidden is not lost.
            groups = manager.getCleanGroups();
            if (!active) return;
            callback.stopScanAnimation();
            callback.showScanState(getTotalSize() != 0);
            callback.onStateChanged(action);
        });
    }

    @Override
    public void updateScanProgress(String path) {
        // Runs on the scan thread; the callback is not moved to the main thread.
        if (active) callback.onScanProgress(path);
    }
}
