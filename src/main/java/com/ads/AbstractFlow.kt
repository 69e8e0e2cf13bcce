/*
 * Because collect is final, every subclass's doCollect receives the wrapped collector, bound to
 * the coroutine context current when collect was called.
 */
package com.ads

import kotlin.coroutines.coroutineContext

/**
 * A flow that its subclasses write as doCollect; collect hands doCollect the collector wrapped in
 * a SafeCollector, so values may be emitted only from the collecting coroutine.
 */
abstract class AbstractFlow<T> : Flow<T> {
    final override suspend fun collect(collector: ValueCollector<T>) {
        doCollect(SafeCollector(collector, coroutineContext))
    }

    abstract suspend fun doCollect(collector: ValueCollector<T>)
}
