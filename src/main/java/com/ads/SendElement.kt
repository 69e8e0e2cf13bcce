/*
 * A channel's waiting sender, plus a helper that runs an undelivered-element callback. A subclass
 * that carries a handler overrides undeliveredElement to use that helper.
 */
package com.ads

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.internal.LockFreeLinkedListNode
import kotlin.coroutines.CoroutineContext

/**
 * A sender waiting in a channel's queue with its element, resumed through cont once the element is
 * taken (kotlinx keeps its own class of this name internal).
 */
internal open class SendElement<E>(
    @JvmField val pollResult: E,
    @JvmField val cont: CancellableContinuation<Unit>
) : LockFreeLinkedListNode() {
    /** Called when the element is dropped without being received; a plain sender reports nothing. */
    open fun undeliveredElement() {}
}

/** Calls this with element; a failure goes to the exception handler of context, not to the caller. */
internal fun <E> ((E) -> Unit).callUndeliveredElement(element: E, context: CoroutineContext) {
    // Any throwable is caught, errors included, so a failing callback never interrupts the channel
    // operation that dropped the element.
    try {
        invoke(element)
    } catch (e: Throwable) {
        handleCoroutineException(context, e)
    }
}
