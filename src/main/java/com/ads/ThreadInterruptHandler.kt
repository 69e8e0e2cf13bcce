package com.ads

import kotlinx.atomicfu.atomic
import kotlinx.coroutines.CompletionHandler
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job

/**
 * Interrupts the thread that constructed this object, so it must be constructed on the thread to
 * interrupt.
 */
internal class ThreadInterruptHandler(private val job: Job) : CompletionHandler {
    private var handle: DisposableHandle? = null

    // ACTIVE -> DISPOSED once the handle is disposed;
    // ACTIVE -> CANCELLING -> CANCELLED when the job is cancelled and the thread gets interrupted.
    private val thread = Thread.currentThread()

    private val _state = atomic(ACTIVE)

    private fun illegalState(state: Int): Nothing = error("Illegal state $state")

    override fun invoke(cause: Throwable?) {
        cancel(cause)
    }

    fun cancel(cause: Throwable?) {
        while (true) { // lock-free loop on state
            val state = _state.value
            when (state) {
                // CANCELLING is held during the interrupt so disposeHandle spins instead of
                // returning before the interrupt is delivered.
                ACTIVE -> if (_state.compareAndSet(ACTIVE, CANCELLING)) {
                    thread.interrupt() // enter cancelling state and interrupt thread
                    // A plain write is enough: only the thread that won the CAS gets here.
                    _state.value = CANCELLED
                    return
                }
                // The thread is interrupted at most once, and never after disposal.
                DISPOSED -> return
                CANCELLING, CANCELLED-> return
                else -> illegalState(state)
            }
        }
    }

    fun disposeHandle() {
        while (true) { // lock-free loop on state
            val state = _state.value
            when (state) {
                // the interrupt is still being delivered, spin until it is done
                CANCELLING -> {}
                CANCELLED -> {
                    // clear the interrupt flag left by the cancellation
                    Thread.interrupted()
                    return
                }
                // Once DISPOSED, a later cancel does not interrupt the thread.
                ACTIVE -> if (_state.compareAndSet(ACTIVE, DISPOSED)) {
                    handle?.dispose()
                    return
                }
                else -> illegalState(state)
            }
        }
    }

    fun installHandle() {
        // invokeImmediately runs the handler now if the job is already cancelling, so the state
        // may already have left ACTIVE.
        handle = job.invokeOnCompletion(onCancelling = true, invokeImmediately = true, handler = this)
        while (true) { // lock-free loop on state
            val state = _state.value
            when (state) {
                ACTIVE -> if (_state.compareAndSet(ACTIVE, ACTIVE)) return
                CANCELLING, CANCELLED -> return // already cancelling
                else -> illegalState(state)
            }
        }
    }

    companion object {
        /**
         * The values are only compared for equality, never ordered.
         */
        private const val ACTIVE = 0
        private const val CANCELLING = 2
        private const val CANCELLED = 3
        private const val DISPOSED = 1
    }
}
