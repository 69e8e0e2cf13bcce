/*
 * Guards each emit by comparing the emitting coroutine's Job with the collecting one by identity.
 * Two contexts that both lack a Job compare equal and pass.
 */
package com.ads

import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Hands values on to collector, but only when they are emitted from the coroutine (the Job) of
 * collectContext: an emission from another coroutine throws IllegalStateException.
 */
internal class SafeCollector<T>(
    private val collector: ValueCollector<T>,
    private val collectContext: CoroutineContext
) : ValueCollector<T> {
    override suspend fun emit(value: T) {
        // A launch inside collect runs under its own Job, so an emit from it fails here.
        check(coroutineContext[Job] === collectContext[Job]) {
            "Flow invariant is violated: a value was emitted from another coroutine than the one collecting"
        }
        collector.emit(value)
    }
}
