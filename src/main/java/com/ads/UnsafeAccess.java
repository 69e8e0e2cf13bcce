/*
 * Probes for sun.misc.Unsafe by loading it by name: a found class gives true, and
 * ClassNotFoundException gives false.
 */
package com.ads;

/**
 * Access to sun.misc.Unsafe, where the running platform offers it.
 */
public final class UnsafeAccess {

    private UnsafeAccess() {
    }

    /**
     * Whether sun.misc.Unsafe is there, for the lock-free linked queues.
     */
    public static boolean isUnsafeAvailable() {
        try {
            Class.forName("sun.misc.Unsafe");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
