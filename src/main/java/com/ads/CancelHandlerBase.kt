/*
 * Cancellation handler types: a base that is a plain function of the cause, an extension that
 * passes it on as a CompletionHandler, and two handlers that dispose a handle or unlink a list
 * node.
 */
package com.ads

import kotlinx.coroutines.CompletionHandler
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.internal.LockFreeLinkedListNode

/** A handler that a CancellableContinuation runs with the cause when it is cancelled. */
internal abstract class CancelHandlerBase : (Throwable?) -> Unit

/** The handler in the form invokeOnCancellation takes. */
internal val CancelHandlerBase.asHandler: CompletionHandler get() = this

/** Disposes handle on cancellation. */
internal class DisposeOnCancel(private val handle: DisposableHandle) : CancelHandlerBase() {
    /**
     * The cause is ignored; every cancellation disposes the handle.
     */
    override fun invoke(cause: Throwable?) = handle.dispose()
}

/** Takes node out of its list on cancellation. */
internal class RemoveOnCancel(private val node: LockFreeLinkedListNode) : CancelHandlerBase() {
    override fun invoke(cause: Throwable?) {
        node.remove()
    }
}
