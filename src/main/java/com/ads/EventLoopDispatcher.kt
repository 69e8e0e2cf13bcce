/*
 * Base for event loops bound to one thread: delayed tasks are handed to DefaultExecutor, and
 * wakeUp unparks the loop's thread.
 */
package com.ads

import java.util.concurrent.locks.LockSupport

abstract internal class EventLoopDispatcher: EventLoop() {
    abstract fun getThread(): Thread

    fun scheduleDelayed(now: Long, delayedTask: EventLoopImplBase.DelayedTask) {
        assert { this !== DefaultExecutor }
        DefaultExecutor.schedule(now, delayedTask)
    }

    fun wakeUp() {
        val thread = getThread()
        // A call from the loop's own thread needs no wake-up. LockSupport is used only when
        // timeSource is null.
        if (Thread.currentThread() !== thread) {
            timeSource?.unpark(thread) ?: LockSupport.unpark(thread)
        }
    }
}
