/*
 * Exercises BlockFlow, its wrapped form and withContextUndispatched, using a Recorder collector
 * that keeps every value. A BlockFlow must emit from the coroutine that collects it, and emitting
 * from a launched child fails with IllegalStateException. The wrapped form yields the same values
 * but, as the different Job shows, produces them in another coroutine.
 */
package com.ads

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlinx.coroutines.currentCoroutineContext

class FlowPartsTest {

    private class Recorder<T> : ValueCollector<T> {
        val values = ArrayList<T>()
        override suspend fun emit(value: T) {
            values.add(value)
        }
    }

    @Test
    fun blockFlowEmitsItsValuesOnlyFromTheCollectingCoroutine() = runBlocking {
        val flow = BlockFlow<Int> { emit(1); emit(2) }
        val direct = Recorder<Int>()
        flow.collect(direct)
        assertEquals(listOf(1, 2), direct.values)
        val wrapped = Recorder<Int>()
        flow.asWrappedFlow().collect(wrapped)
        assertEquals(listOf(1, 2), wrapped.values)

        val fromAnother = BlockFlow<Int> { coroutineScope { launch { emit(3) } } }
        assertTrue(runCatching { fromAnother.collect(Recorder()) }.exceptionOrNull() is IllegalStateException)
    }

    @Test
    fun flowUtilsSendThroughAChannelAndSwitchContextInPlace() = runBlocking {
        val wrapped = BlockFlow<Job?> { emit(currentCoroutineContext()[Job]) }.asWrappedFlow()
        // Wrapping a flow that is already wrapped returns it unchanged.
        assertSame(wrapped, wrapped.asWrappedFlow())
        val jobs = Recorder<Job?>()
        wrapped.collect(jobs)
        assertNotSame(coroutineContext[Job], jobs.values.single())

        val local = ThreadLocal<String>()
        val thread = Thread.currentThread()
        val newContext = coroutineContext + CoroutineName("inside") + local.asContextElement("set")
        // The block runs at once on the calling thread with the new name and thread-local value,
        // and afterwards the thread-local is empty again.
        val seen = withContextUndispatched(newContext, 1) { value ->
            assertSame(thread, Thread.currentThread())
            "${currentCoroutineContext()[CoroutineName]!!.name} ${local.get()} $value"
        }
        assertEquals("inside set 1", seen)
        assertNull(local.get())
    }
}
