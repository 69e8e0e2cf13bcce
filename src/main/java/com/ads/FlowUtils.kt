package com.ads

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Collectors of these two kinds are returned as they are; any other is wrapped with the emit context.
private fun <T> ValueCollector<T>.createSafeCollector(
    emitContext: CoroutineContext
): ValueCollector<T> =
    when {
        this is SendChannelCollector -> this
        this is ContextPreserving -> this
        else -> SafeCollector(this, emitContext)
    }

// Runs block in newContext without dispatching, restoring the previous thread context afterwards.
suspend fun <T, V> withContextUndispatched(newContext: CoroutineContext,
                                           value: V,
                                           countOrElement: Any = contextElements(newContext),
                                           block: suspend (V) -> T): T =
    suspendCoroutineUninterceptedOrReturn { uCont ->
        val oldValue = updateContext(newContext, countOrElement)
        // The finally block restores the previous thread context once the start call returns,
        // whether block completed, suspended or threw.
        try {
            block.startCoroutineUninterceptedOrReturn(value, ContextContinuation(uCont, newContext))
        } finally {
            restoreContext(newContext, oldValue)
        }
    }

/**
 * A flow that is already a WrappedFlow is returned as is, so it never gets wrapped twice.
 */
fun<T> Flow<T>.asWrappedFlow() : WrappedFlow<T> {
    return this as? WrappedFlow ?: FlowWrapper(this)
}
