/*
 * Receives a junk scan's progress as stage numbers plus the path currently being read.
 */
package com.ads;

/**
 * Told how a junk scan goes: onCleanAction with the stage it reached (CleanManager.STAGE_*, 5 when
 * it is over) and the path being read.
 */
public interface PageActionListener {
    void onCleanAction(int action);

    void updateScanProgress(String path);
}
