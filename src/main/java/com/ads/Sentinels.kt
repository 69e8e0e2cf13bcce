package com.ads

/**
 * Marker values used to store internal state.
 */
object Sentinels {
    /**
     * Each marker is a distinct instance, compared by identity.
     */
    @JvmField
    internal val NULL = Marker("NULL")

    @JvmField
    internal val UNINITIALIZED = Marker("UNINITIALIZED")

    @JvmField
    internal val DONE = Marker("DONE")

}
