package com.ads

import kotlin.coroutines.Continuation

/**
 * A continuation that keeps the CancellableContinuationImpl its coroutine last suspended with, so
 * the next suspension can reuse it (kotlinx keeps its own class of this name internal).
 */
internal interface DispatchedContinuation<T> : Continuation<T> {
    /** The kept continuation, taken for this suspension, or null if there is none. */
    fun claimReusableCancellableContinuation(): CancellableContinuationImpl<T>?
}
