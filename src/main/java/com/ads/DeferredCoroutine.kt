/*
 * Keeps the value of a successful completion so that getCompleted can hand it back. await and
 * onAwait go through the base class's internal await and cast its result to T.
 */
package com.ads

import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.selects.SelectClause1
import kotlin.coroutines.CoroutineContext

/**
 * A coroutine whose result is awaited as a Deferred (kotlinx keeps its own class of this name
 * internal). One built inactive does nothing until start, join or await asks for it: that calls
 * onStart.
 */
internal open class DeferredCoroutine<T>(
    parentContext: CoroutineContext,
    active: Boolean
) : AbstractCoroutine<T>(parentContext, true, active), Deferred<T>, ScopeContext {
    /**
     * Stays null if the coroutine fails or is cancelled, since onCompleted runs only on success.
     */
    private var value: T? = null

    override fun onCompleted(value: T) {
        this.value = value
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun await(): T = awaitInternal() as T

    @Suppress("UNCHECKED_CAST")
    override val onAwait: SelectClause1<T> get() = onAwaitInternal as SelectClause1<T>

    @Suppress("UNCHECKED_CAST")
    override fun getCompleted(): T {
        check(isCompleted) { "This job has not completed yet" }
        // A failed or cancelled job rethrows its cause here, before the unset value is read.
        getCompletionExceptionOrNull()?.let { throw it }
        return value as T
    }
}
