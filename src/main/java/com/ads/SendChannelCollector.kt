/*
 * Adapts a send channel so that every emitted flow value is passed to the channel's send.
 */
package com.ads

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

@InternalCoroutinesApi
internal class SendChannelCollector<T>(private val channel: SendChannel<T>) : FlowCollector<T>, ValueCollector<T> {
    /**
     * send suspends while the channel cannot take the value, so emit suspends with it.
     */
    override suspend fun emit(value: T) = channel.send(value)
}
