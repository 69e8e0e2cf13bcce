package com.ads

/**
 * Marker values used to store internal state.
 */
object Sentinels {
    /**
     * Each marker is a distinct instance, compared by identity.
     */
    @JvmField
    internal val NULL = zm2("NULL")

    @JvmField
    internal val UNINITIALIZED = zm2("UNINITIALIZED")

    @JvmField
    internal val DONE = zm2("DONE")

}
