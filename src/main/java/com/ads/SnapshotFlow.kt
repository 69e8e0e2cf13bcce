package com.ads

/**
 * The snapshot is a read-only List through this interface.
 */
interface SnapshotFlow<out T> : Flow<T> {
    /**
     * Returns the snapshot.
     */
    val snapshot: List<T>
}
