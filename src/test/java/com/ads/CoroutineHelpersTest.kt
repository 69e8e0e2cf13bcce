/*
 * Unit tests for the coroutine start helpers, SendChannelCollector and ThreadInterruptHandler. The
 * helpers start their blocks directly against a Completion that only records the Result it is
 * resumed with. Each test checks that Result right after the start call returns.
 */
package com.ads

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.createCoroutine

class CoroutineHelpersTest {

    /**
     * Keeps the last Result it was resumed with. Its context is EmptyCoroutineContext, and the
     * assertions read the result immediately after each start call.
     */
    private class Completion<T>(override val context: CoroutineContext = EmptyCoroutineContext) : Continuation<T> {
        var result: Result<T>? = null
        override fun resumeWith(result: Result<T>) { this.result = result }
    }

    @Test
    fun startHelpersRunTheBlockAndHandFailuresToTheCompletion() {
        val done = Completion<Int>()
        suspend { 6 * 7 }.startCoroutineCatching(done)
        assertEquals(42, done.result!!.getOrThrow())

        val failed = Completion<Int>()
        // A thrown exception comes back as a failed Result in the completion instead of escaping
        // the call.
        suspend { throw IllegalStateException("boom") }.startCoroutineCatching(failed)
        assertEquals("boom", failed.result!!.exceptionOrNull()!!.message)

        val received = Completion<String>()
        val withReceiver: suspend String.() -> String = { uppercase() }
        withReceiver.startCoroutineWithReceiver("wifi", received)
        assertEquals("WIFI", received.result!!.getOrThrow())

        val ran = Completion<Unit>()
        var body = false
        // createCoroutine only builds the coroutine. startUnitCoroutine runs its body, and the
        // success is recorded in ran, the completion given to createCoroutine.
        val created = suspend { body = true }.createCoroutine(ran)
        created.startUnitCoroutine(Completion<Any>())
        assertTrue(body)
        assertTrue(ran.result!!.isSuccess)
    }

    @Test
    fun sendChannelCollectorSendsEachValue() = runBlocking {
        // UNLIMITED capacity lets emit return with no receiver waiting, and the values come out in
        // emit order.
        val channel = Channel<Int>(Channel.UNLIMITED)
        val collector = SendChannelCollector(channel)
        collector.emit(1)
        collector.emit(2)
        assertEquals(1, channel.receive())
        assertEquals(2, channel.receive())
    }

    @Test
    fun interruptHandlerInterruptsItsThreadOnCancelUnlessDisposed() {
        val job = Job()
        val handler = ThreadInterruptHandler(job)
        handler.installHandle()
        job.cancel()
        assertTrue(Thread.currentThread().isInterrupted)
        handler.disposeHandle()
        assertFalse(Thread.interrupted())

        val other = Job()
        val disposed = ThreadInterruptHandler(other)
        disposed.installHandle()
        disposed.disposeHandle()
        other.cancel()
        assertFalse(Thread.interrupted())
    }
}
