/*
 * A waiting sender that owns an undelivered-element callback and fires it when its node is removed
 * from the queue.
 */
package com.ads

import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.JvmField

internal class SendElementWithUndeliveredHandler<E>(
        pollResult: E,
        cont: CancellableContinuation<Unit>,
        @JvmField val onUndeliveredElement: (E) -> Unit
): SendElement<E>(pollResult, cont) {

    /**
     * Passes the continuation's context to the callback.
     */
    override fun undeliveredElement() {
        // A failure in the callback goes to that context's handler, not to whoever called remove.
        onUndeliveredElement.callUndeliveredElement(pollResult, cont.context)
    }
    override fun remove(): Boolean {
        // The callback runs only when this call did the removal, so one element is reported once.
        if (!super.remove()) return false
        undeliveredElement()
        return true
    }
}
