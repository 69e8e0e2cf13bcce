/*
 * Coordinates one waiting coroutine with wake-up signals through a single atomic state: null when
 * the slot is free, IDLE when it is allocated with nothing pending, a suspended continuation while
 * a coroutine waits, and DONE_SENTINEL when a wake-up arrived before anyone waited. allocateSlot
 * claims a free slot. await parks the caller unless a wake-up is already pending, and wakeUp
 * either records a pending wake-up or resumes the parked waiter. tryAllocate resets the state to
 * IDLE and reports whether a wake-up was pending, and freeSlot returns the slot to null.
 */
package com.ads

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

internal class FlowSlot : FlowSlotBase<FlowHolder<*>>() {
    companion object {
        @JvmField
        val STATE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(FlowSlot::class.java, Any::class.java, "_state")
    }

    @JvmField
    @Volatile
    var _state: Any? = null // null | IDLE | suspended continuation | DONE_SENTINEL

    override fun allocateSlot(flow: FlowHolder<*>): Boolean {
        // Only a free (null) slot can be claimed; a slot already in use returns false.
        if (_state != null) return false
        _state = IDLE
        return true
    }

    override fun freeSlot(flow: FlowHolder<*>): Array<Continuation<Unit>> {
        _state = null
        return EMPTY_CONTINUATIONS
    }

    fun tryAllocate(): Boolean {
        // The `!!` requires an allocated slot; for example, a prior DONE_SENTINEL returns true and
        // a prior IDLE returns false.
        val old = STATE_UPDATER.getAndSet(this, IDLE)!!
        if (AssertionStatus.isEnabled() && old is CancellableContinuation<*>) throw AssertionError()
        return old === DONE_SENTINEL
    }

    suspend fun await() = suspendCancellableCoroutine<Unit> sc@{
        if (AssertionStatus.isEnabled() && _state is CancellableContinuation<*>) throw AssertionError()
        // If wakeUp already stored DONE_SENTINEL, this CAS from IDLE fails and the coroutine
        // resumes at once without suspending, leaving the state as DONE_SENTINEL.
        if (!STATE_UPDATER.compareAndSet(
                this,
                IDLE,
                it
            )
        ) { // CAS fails only when a wake-up is already pending
            if (AssertionStatus.isEnabled() && _state !== DONE_SENTINEL) throw AssertionError()
            it.resume(Unit)
        }
    }

    fun wakeUp() {
        while (true) {
            val old =
                _state ?: return  // slot is not allocated
            if (old === DONE_SENTINEL) return // a wake-up is already pending
            // nobody is waiting yet: mark a pending wake-up
            if (old === IDLE) {
                if (STATE_UPDATER.compareAndSet(
                        this,
                        old,
                        DONE_SENTINEL
                    )
                ) return
                // Another thread changed the state between the read and the CAS, so the state is
                // read again.
                continue // retry
            }
            // a waiter is suspended: reset to idle and resume it
            if (STATE_UPDATER.compareAndSet(this, old, IDLE)) {
                (old as CancellableContinuation<Unit>).resume(Unit)
                return
            }
        }
    }
}
