/*
 * Continuation for cancellable suspension, with its state guarded by its own monitor. outcome
 * holds the first result, and suspended records that getResult has already returned
 * COROUTINE_SUSPENDED. That flag decides whether complete leaves the result for getResult or
 * resumes delegate at once. Cancelling completes with a failure and runs the stored handlers, and
 * the link to the Job is disposed once any outcome arrives. A reusable instance is reset between
 * suspensions.
 */
package com.ads

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** Resume mode of a continuation made for one suspension. */
@PublishedApi
internal const val MODE_CANCELLABLE = 1

/** Resume mode of a continuation that its coroutine may use again for its next suspension. */
@PublishedApi
internal const val MODE_CANCELLABLE_REUSABLE = 2

/**
 * Non-null value that the try forms return when their resume was taken.
 */
private val RESUME_TOKEN = Marker("RESUME_TOKEN")

/**
 * The continuation that suspendCancellable and suspendCancellableReusable hand their block
 * (kotlinx keeps its own class of this name internal). An outcome that comes before getResult is
 * kept and returned by it; one that comes later goes on to delegate. Only the first outcome counts.
 * Cancelling it, or the Job of its coroutine once linked, resumes it with the cause and runs the
 * cancellation handlers.
 */
@PublishedApi
internal class CancellableContinuationImpl<T>(
    private val delegate: Continuation<T>,
    private val resumeMode: Int
) : CancellableContinuation<T> {
    // Null while active. complete sets it once, and only resetStateReusable clears it.
    private var outcome: Result<T>? = null
    private var cancelled = false
    // Set when getResult found no outcome, meaning a later outcome must be delivered through
    // delegate.
    private var suspended = false
    private val handlers = ArrayList<(Throwable?) -> Unit>()
    private var parentHandle: DisposableHandle? = null

    override val context: CoroutineContext get() = delegate.context
    override val isActive: Boolean get() = synchronized(this) { outcome == null }
    override val isCompleted: Boolean get() = !isActive
    override val isCancelled: Boolean get() = synchronized(this) { cancelled }

    /** Links this to the Job of its coroutine, so cancelling the Job cancels this. */
    override fun initCancellability() {
        val job = context[Job] ?: return
        // With onCancelling = true, the handler fires as soon as the Job starts cancelling, not
        // after it finishes.
        parentHandle = job.invokeOnCompletion(onCancelling = true) { cancel(job.getCancellationException()) }
    }

    /** The outcome if there is one already (a failure is thrown), else COROUTINE_SUSPENDED. */
    fun getResult(): Any? {
        // Links to the Job here when no link exists yet.
        if (parentHandle == null) initCancellability()
        // The return inside run makes getResult itself return COROUTINE_SUSPENDED after setting
        // suspended under the lock. An outcome that arrives after that sees the flag and resumes
        // delegate.
        val result = synchronized(this) { outcome ?: run { suspended = true; return COROUTINE_SUSPENDED } }
        return result.getOrThrow()
    }

    /** Makes a reusable continuation active again for the next suspension; false if not reusable. */
    fun resetStateReusable(): Boolean = synchronized(this) {
        if (resumeMode != MODE_CANCELLABLE_REUSABLE) return false
        outcome = null
        cancelled = false
        suspended = false
        handlers.clear()
        parentHandle = null
        true
    }

    private fun complete(result: Result<T>, cancel: Boolean): Boolean {
        val resumeNow = synchronized(this) {
            // Only the first outcome counts; later resumes or cancels return false and change
            // nothing.
            if (outcome != null) return false
            outcome = result
            cancelled = cancel
            // Read under the same lock that sets outcome, so exactly one of getResult and complete
            // delivers the result.
            suspended
        }
        // After completion the Job link is no longer needed, whether the outcome is a value, a
        // failure or a cancel.
        parentHandle?.dispose()
        // Handlers run outside the lock with the cause, for example the Job's
        // CancellationException.
        if (cancel) handlers.forEach { it(result.exceptionOrNull()) }
        if (resumeNow) delegate.resumeWith(result)
        return true
    }

    override fun resumeWith(result: Result<T>) {
        complete(result, false)
    }

    override fun cancel(cause: Throwable?): Boolean =
        complete(Result.failure(cause ?: CancellationException("Continuation $this was cancelled")), true)

    /** handler runs once this is cancelled (at once if it is already); never if it is resumed. */
    override fun invokeOnCancellation(handler: (cause: Throwable?) -> Unit) {
        val cause = synchronized(this) {
            if (outcome == null) {
                handlers.add(handler)
                return
            }
            if (!cancelled) return
            outcome!!.exceptionOrNull()
        }
        handler(cause)
    }

    override fun resume(value: T, onCancellation: ((cause: Throwable) -> Unit)?) {
        // When the value loses to an earlier cancellation, onCancellation receives the cancel
        // cause; when it loses to an earlier resume, nothing is called.
        if (!complete(Result.success(value), false) && isCancelled) onCancellation?.invoke(outcome!!.exceptionOrNull()!!)
    }

    // The try forms resume at once; completeResume has nothing left to do.
    override fun tryResume(value: T, idempotent: Any?): Any? = tryResume(value, idempotent, null)

    override fun tryResume(value: T, idempotent: Any?, onCancellation: ((cause: Throwable) -> Unit)?): Any? =
        if (complete(Result.success(value), false)) RESUME_TOKEN else null

    override fun tryResumeWithException(exception: Throwable): Any? =
        if (complete(Result.failure(exception), false)) RESUME_TOKEN else null

    override fun completeResume(token: Any) {}

    // Both undispatched forms simply resume; the dispatcher receiver is not used.
    override fun CoroutineDispatcher.resumeUndispatched(value: T) = resumeWith(Result.success(value))

    override fun CoroutineDispatcher.resumeUndispatchedWithException(exception: Throwable) =
        resumeWith(Result.failure(exception))
}
