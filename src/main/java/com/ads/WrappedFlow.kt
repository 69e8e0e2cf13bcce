/*
 * Separates a flow from its collector with a channel: a producer coroutine collects the flow, and
 * the caller drains the channel in order.
 */
package com.ads

import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.coroutineScope

/** A flow whose values pass through a channel on their way to the collector. */
interface WrappedFlow<T> : Flow<T>

/**
 * Collects flow in a coroutine of its own, which hands each value to a channel through a
 * SendChannelCollector; collect takes them from the channel in order.
 */
internal class FlowWrapper<T>(private val flow: Flow<T>) : WrappedFlow<T> {
    override suspend fun collect(collector: ValueCollector<T>) = coroutineScope {
        // produce's default channel has no buffer, so the flow suspends at each value until the
        // loop takes it; the loop ends when produce closes the channel after the flow completes.
        val channel = produce { flow.collect(SendChannelCollector(this)) }
        for (value in channel) collector.emit(value)
    }
}
