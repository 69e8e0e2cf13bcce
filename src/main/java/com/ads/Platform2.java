package com.ads;

/**
 * What the running platform offers.
 */
public final class Platform2 {

    private Platform2() {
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
