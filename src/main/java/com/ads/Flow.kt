/*
 * Declares a flow as something collected into a ValueCollector by a suspending collect.
 */
package com.ads

import kotlinx.coroutines.InternalCoroutinesApi

interface Flow<out T> {

    @InternalCoroutinesApi
    public suspend fun collect(collector: ValueCollector<T>)
}
