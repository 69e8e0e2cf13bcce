/*
 * Unit tests for the coroutine building blocks: cancellable suspension, cancel handlers,
 * LazyCoroutine, undelivered-element handling, FlowSlot wake-ups, EventLoopDispatcher, time
 * conversion and ListWindow. Most run inside runBlocking, where yield lets a launched coroutine
 * run until it suspends, so the test can then act on its state. The dispatcher test swaps the
 * global timeSource and restores it in finally, so later tests see no recording source.
 */
package com.ads

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.internal.LockFreeLinkedListHead
import kotlinx.coroutines.internal.LockFreeLinkedListNode
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume

class CoroutinePartsTest {

    @Test
    fun cancellableStartersRunTheBlockAndPassOnItsOutcome() = runBlocking {
        assertEquals(1, suspendCancellable<Int> { it.resume(1) })

        var waiting: CancellableContinuation<String>? = null
        // yield lets the async block run far enough to store its continuation; resuming it from
        // outside completes await.
        val later = async { suspendCancellableReusable<String> { waiting = it } }
        yield()
        waiting!!.resume("later")
        assertEquals("later", later.await())

        // An exception thrown inside the block reaches the caller.
        val failed = runCatching { suspendCancellable<Int> { throw IllegalStateException("start") } }
        assertEquals("start", failed.exceptionOrNull()!!.message)
    }

    @Test
    fun cancellingTheCoroutineRunsTheCancelHandlers() = runBlocking {
        var disposed = false
        val list = LockFreeLinkedListHead()
        val node = LockFreeLinkedListNode().also { list.addLast(it) }
        val job = launch {
            suspendCancellableReusable<Unit> {
                it.disposeOnCancel(DisposableHandle { disposed = true })
                it.removeOnCancel(node)
            }
        }
        yield()
        job.cancelAndJoin()
        assertTrue(job.isCancelled)
        assertTrue(disposed)
        assertTrue(list.isEmpty)
    }

    @Test
    fun lazyCoroutineStartsOnlyWhenAsked() = runBlocking {
        var ran = false
        // yield gives it a chance to run, yet the block has not run by then; only await starts it.
        val lazy = LazyCoroutine(coroutineContext) { ran = true; 7 }
        yield()
        assertFalse(ran)
        assertEquals(7, lazy.await())
        assertTrue(ran)
    }

    @Test
    fun sendElementWithUndeliveredHandlerReportsARemovedElementOnce() {
        val failures = ArrayList<Throwable>()
        val context = CoroutineExceptionHandler { _, e -> failures.add(e) }
        val cont = CancellableContinuationImpl<Unit>(Continuation(context) {}, MODE_CANCELLABLE)
        val dropped = ArrayList<String>()
        val queue = LockFreeLinkedListHead()
        val send = SendElementWithUndeliveredHandler("a", cont) { dropped.add(it) }.also { queue.addLast(it) }
        assertTrue(send.remove())
        assertFalse(send.remove())
        assertEquals(listOf("a"), dropped)

        val failing = SendElementWithUndeliveredHandler("b", cont) { throw IllegalStateException(it) }.also { queue.addLast(it) }
        assertTrue(failing.remove())
        assertEquals("b", failures.single().message)
    }

    @Test
    fun flowSlotTakesAndMergesWakeUps() = runBlocking {
        val slot = FlowSlot()
        val flow = object : FlowHolder<Int> {}
        assertTrue(slot.allocateSlot(flow))
        assertFalse(slot.allocateSlot(flow))
        slot.wakeUp()
        slot.wakeUp()
        assertTrue(slot.tryAllocate())
        assertFalse(slot.tryAllocate())

        val waiter = launch { slot.await() }
        yield()
        assertFalse(waiter.isCompleted)
        slot.wakeUp()
        waiter.join()

        slot.freeSlot(flow)
        slot.wakeUp()
        assertTrue(slot.allocateSlot(flow))
        assertFalse(slot.tryAllocate())
    }

    /**
     * Runs dispatched blocks inline on the calling thread and reports the given thread as its own.
     */
    private class Loop(private val thread: Thread) : EventLoopDispatcher() {
        override fun getThread() = thread
        override fun dispatch(context: kotlin.coroutines.CoroutineContext, block: Runnable) = block.run()
    }

    @Test
    fun eventLoopDispatcherHandsOnDelayedTasksAndWakesItsThread() {
        val ran = Collections.synchronizedList(ArrayList<String>())
        val done = CountDownLatch(2)
        val now = System.nanoTime()
        val loop = Loop(Thread.currentThread())
        loop.scheduleDelayed(now, EventLoopImplBase.DelayedTask(now + 1_000_000_000) { ran.add("later"); done.countDown() })
        loop.scheduleDelayed(now, EventLoopImplBase.DelayedTask(now) {
            ran.add(Thread.currentThread().name)
            done.countDown()
        })
        // The latch waits for both tasks, including the one due a second later, and bounds the
        // wait at five seconds.
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals(listOf(DefaultExecutor.getThread().name, "later"), ran)

        val unparked = ArrayList<Thread>()
        timeSource = TimeSource { unparked.add(it) }
        try {
            val other = Thread {}
            Loop(other).wakeUp()
            loop.wakeUp()
            assertEquals(listOf(other), unparked)
        } finally {
            timeSource = null
        }
    }

    @Test
    fun timeUnitsConvertAndSaturate() {
        // nanosToMillis truncates, so 5_999_999 gives 5. millisToNanos clamps negative values to 0
        // and caps large ones. Long.MAX_VALUE / 1_000_000 is 9_223_372_036_854 ms, which
        // multiplies to 9_223_372_036_854_000_000 ns, just under the maximum, yet Long.MAX_VALUE
        // is returned.
        assertEquals(5L, TimeUnits.nanosToMillis(5_999_999))
        assertEquals(5_000_000L, TimeUnits.millisToNanos(5))
        assertEquals(0L, TimeUnits.millisToNanos(-1))
        assertEquals(Long.MAX_VALUE, TimeUnits.millisToNanos(Long.MAX_VALUE / 1_000_000))
    }

    @Test
    fun listWindowReadsItsRangeAndRejectsBadIndexes() {
        // setRange is half-open: (2, 5) shows indexes 2 to 4 of the backing list, and window index
        // 0 is its "c".
        val window = ListWindow(listOf("a", "b", "c", "d", "e"))
        window.setRange(2, 5)
        assertEquals(listOf("c", "d", "e"), window)
        assertEquals("c", window[0])
        // Indexes outside the window fail even where the backing list has an element. A negative
        // start or an end past the backing list's size of 5 fails too. A start after the end fails
        // with IllegalArgumentException instead.
        for (bad in listOf({ window[3] }, { window[-1] }, { window.setRange(-1, 2) }, { window.setRange(0, 6) })) {
            assertTrue(runCatching(bad).exceptionOrNull() is IndexOutOfBoundsException)
        }
        assertTrue(runCatching { window.setRange(3, 2) }.exceptionOrNull() is IllegalArgumentException)
    }
}
