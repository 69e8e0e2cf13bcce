/*
 * Derives the power-saving hint from whether CleanSettings lists any power-draining apps.
 */
package com.ads;

/** Whether apps drain the battery, for the clean tab's power-saving row. */
public final class PowerUtils {
    private PowerUtils() {
    }

    /** True while apps keep running in the background (CleanSettings.getPowerApps). */
    public static boolean needsPowerSaving() {
        return !CleanSettings.getInstance().getPowerApps().isEmpty();
    }
}
