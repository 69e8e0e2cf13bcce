/*
 * Callbacks through which a scan model lets the clean tab follow a scan from its start, through
 * progress, to its end state.
 */
package com.ads;

/**
 * The clean tab as its scan model (CleanModel) sees it: told when a scan starts, as it reads
 * (onScanProgress, with the path), when it stops, the state it ends in (junk found or not) and
 * 5 once it is over.
 */
public interface ScanCallback {
    void onScanProgress(String path);

    void onStateChanged(int state);

    void startScan();

    void stopScanAnimation();

    void showScanState(boolean junkFound);
}
