/*
 * A Flow that collects by running its stored block on the collector.
 */
package com.ads

class BlockFlow<T>(private val block: suspend ValueCollector<T>.() -> Unit) : AbstractFlow<T>() {

    override suspend fun doCollect(collector: ValueCollector<T>) {
        collector.block()
    }
}
