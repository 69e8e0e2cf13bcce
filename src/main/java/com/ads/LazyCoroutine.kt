/*
 * A deferred coroutine that does not run at creation. Its body is built once from the block and
 * runs only when onStart is called.
 */
package com.ads

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

internal class LazyCoroutine<T>(
    parentContext: CoroutineContext,
    block: suspend ScopeContext.() -> T
) : DeferredCoroutine<T>(parentContext, false) {
    private val body: Continuation<Unit> = block.createCoroutineUnintercepted(this, this)

    override fun onStart() {
        body.startUnitCoroutine(this)
    }
}
