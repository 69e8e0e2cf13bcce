/*
 * Collection helpers for callers that may hold a null collection reference.
 */
package com.ads

object CollectionUtils {
    /** A null collection counts as empty. */
    fun <T> isEmpty(collection: Collection<T>?) = collection.isNullOrEmpty()
}
