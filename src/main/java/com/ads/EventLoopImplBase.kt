/*
 * Dispatched blocks are queued as tasks due now, and the loop thread takes them in due order.
 * Adding a task wakes the loop; otherwise it parks until the head of the queue falls due.
 */
package com.ads

import java.util.PriorityQueue
import java.util.concurrent.locks.LockSupport
import kotlinx.coroutines.Runnable
import kotlin.coroutines.CoroutineContext

/**
 * An event loop that keeps delayed tasks in the order they fall due and runs each once it is due
 * (kotlinx keeps its own class of this name internal).
 */
internal abstract class EventLoopImplBase : EventLoopDispatcher() {
    /** block, due once System.nanoTime() reaches nanoTime. */
    class DelayedTask(@JvmField val nanoTime: Long, block: Runnable) : Runnable by block

    private val queue = PriorityQueue<DelayedTask>(compareBy { it.nanoTime })

    /** Queues task and wakes the loop; now is the caller's System.nanoTime(). */
    fun schedule(now: Long, task: DelayedTask) {
        synchronized(queue) { queue.add(task) }
        wakeUp()
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        val now = System.nanoTime()
        schedule(now, DelayedTask(now, block))
    }

    /** Runs the tasks as they fall due, parking in between; never returns. */
    protected fun loop() {
        while (true) {
            val now = System.nanoTime()
            // The head is removed only when it is due; a later head stays for the next pass. The
            // task runs after the lock is released, so other threads can schedule meanwhile.
            val next = synchronized(queue) { queue.peek()?.also { if (it.nanoTime - now <= 0) queue.poll() } }
            when {
                next == null -> LockSupport.park(this)
                // A due head runs. Otherwise the loop parks until the head's time, for example
                // 5,000,000 ns for a task due 5 ms ahead. A new task or a spurious wake ends the
                // park early, and the loop checks again.
                next.nanoTime - now <= 0 -> next.run()
                else -> LockSupport.parkNanos(this, next.nanoTime - now)
            }
        }
    }
}
