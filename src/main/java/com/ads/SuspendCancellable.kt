/*
 * Helpers that suspend with a cancellable continuation and tie cleanup to its cancellation. Both
 * suspend functions build a CancellableContinuationImpl on the intercepted continuation, let block
 * register or resume it, then return getResult(). disposeOnCancel and removeOnCancel attach
 * cancellation handlers. toCancellable reuses a continuation when it can claim one.
 */
package com.ads

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.LockFreeLinkedListNode
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Runs block with a cancellable continuation. getResult returns COROUTINE_SUSPENDED unless block
 * already resumed it, in which case the value is returned without suspending.
 */
suspend inline fun <T> suspendCancellable(crossinline block: (CancellableContinuation<T>) -> Unit): T {
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        val cancellable = CancellableContinuationImpl<T>(uCont.intercepted(), MODE_CANCELLABLE)
        block(cancellable)
        cancellable.getResult()
    }
}

/**
 * The handle is disposed if the continuation is cancelled.
 */
@InternalCoroutinesApi
fun CancellableContinuation<*>.disposeOnCancel(handle: DisposableHandle) =
        invokeOnCancellation(handler = DisposeOnCancel(handle).asHandler)

/**
 * The node is removed from its list if the continuation is cancelled.
 */
fun CancellableContinuation<*>.removeOnCancel(node: LockFreeLinkedListNode) =
        invokeOnCancellation(handler = RemoveOnCancel(node).asHandler)

/**
 * Reuses the cancellable continuation held by a DispatchedContinuation when one can be claimed;
 * otherwise creates a new one.
 */
@PublishedApi
internal fun <T> toCancellable(delegate: Continuation<T>): CancellableContinuationImpl<T> =
    (delegate as? DispatchedContinuation<T>)?.claimReusableCancellableContinuation().takeIf { it?.resetStateReusable() == true }
        ?: CancellableContinuationImpl(delegate, MODE_CANCELLABLE_REUSABLE)

public suspend inline fun <T> suspendCancellableReusable(
        crossinline block: (CancellableContinuation<T>) -> Unit
): T {
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        val cancellable = CancellableContinuationImpl<T>(uCont.intercepted(), MODE_CANCELLABLE)
        // Links cancellation to the parent job before block runs, so block never sees an unlinked
        // continuation.
        cancellable.initCancellability()
        block(cancellable)
        cancellable.getResult()
    }
}
