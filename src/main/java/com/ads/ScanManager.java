/*
 * A process-wide singleton that decides whether the cached junk result is still fresh and, if not,
 * runs a CleanManager scan. scan() checks isScanNeeded first, so a fresh result notifies listeners
 * at once. Otherwise it sets running, tells listeners onStart and starts the scan. The done action
 * later clears running and posts finished() to the main thread. getBadge only reads the cached
 * groups and never starts a scan.
 */
package com.ads;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The junk scan behind the clean tab's shortcut grid: scan() reuses a result younger than
 * MAX_AGE_MS, else scans again; listeners hear when the result is there. The grid's badges read
 * it: the memory of running apps (3), WeChat's cache (1), the number of APK files (2).
 */
public class ScanManager {
    /**
     * Three minutes in milliseconds; a result no older than this is reused.
     */
    public static final long MAX_AGE_MS = 180000;
    private static final ScanManager instance = new ScanManager();
    /**
     * Copy-on-write, so finished() can iterate while a listener is added from another thread.
     */
    private final List<ScanListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Blocks a second scan while one runs; within this class only the done action clears it.
     */
    private volatile boolean running;

    public static ScanManager getInstance() {
        return instance;
    }

    public void addListener(ScanListener listener) {
        listeners.add(listener);
    }

    public boolean isReady() {
        return CleanSettings.getCache().getGroups() != null;
    }

    public boolean isScanNeeded() {
        Context context = AppContext.getContext();
        // Example: a scan 200000 ms ago exceeds 180000, so a new scan is needed; with no cached
        // groups one is needed whatever the time.
        return !isReady() || FileDeleter.getTimeSinceLastScan(context, System.currentTimeMillis()) > MAX_AGE_MS;
    }

    public void scan() {
        if (!isScanNeeded()) {
            finished();
            return;
        }
        // A scan that is needed while another runs returns silently; listeners hear onFinished
        // when the running scan ends.
        if (running) return;
        running = true;
        for (ScanListener listener : listeners) listener.onStart();
        CleanManager manager = CleanManager.create(AppContext.getContext(), false);
        manager.setCallback(new PageActionListener() {
            @Override
            public void onCleanAction(int action) {
                // Progress and other actions are ignored; only the done state ends the scan.
                if (action != CleanManager.STATE_DONE) return;
                running = false;
                // Listeners are called on the main thread, whichever thread the callback came on.
                MainThread.post(ScanManager.this::finished);
            }

            @Override
            public void updateScanProgress(String path) {
            }
        });
        manager.init(new DbHelper().getDatabase());
        manager.setScanning(true);
    }

    private void finished() {
        for (ScanListener listener : listeners) listener.onFinished();
    }

    /** The badge text of a grid item, or null: what the last scan found for it. */
    public String getBadge(int badge) {
        List<JunkGroup> groups = CleanSettings.getCache().getGroups();
        // Badge 0, or no scan result yet, gives no badge.
        if (groups == null || badge == 0) return null;
        for (JunkGroup group : groups) {
            // An empty memory group gives no badge, while the APK group gives its count even when
            // that count is 0.
            if (badge == 3 && group.getType() == JunkGroup.TYPE_RAM && group.getTotalSize() > 0) {
                return SizeFormatter.format(group.getTotalSize());
            } else if (badge == 2 && group.getType() == JunkGroup.TYPE_APK) {
                return String.valueOf(group.getChildren().size());
            } else if (badge == 1 && group.getType() == JunkGroup.TYPE_CACHE) {
                for (CleanNode node : group.getChildren()) {
                    // Only one package's cache entry is shown; if it is absent the loop goes on
                    // and may end with null.
                    if (node instanceof CleanAppItem && "com.tencent.mm".equals(((CleanAppItem) node).packageName)) {
                        return SizeFormatter.format(node.size);
                    }
                }
            }
        }
        return null;
    }
}
