@file:OptIn(InternalCoroutinesApi::class)

package com.ads

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

// Runs the block and reports any failure to the completion.
private inline fun invokeAndResumeOnError(completion: Continuation<*>, block: () -> Unit) {
    // The exception is handed to the completion and not rethrown, so the caller carries on.
    try {
        block.invoke()
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
    }
}

// Starts the coroutine through its interceptor; a failure while starting goes to the completion.
@InternalCoroutinesApi
public fun <T> (suspend () -> T).startCoroutineCatching(completion: Continuation<T>) {
    try {
        // Created without dispatching, then wrapped by the interceptor. The cancellable resume
        // checks for cancellation before the body runs.
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
    }
}

// Resumes an already created coroutine; a failure while resuming goes to the fatal completion.
public fun Continuation<Unit>.startUnitCoroutine(fatalCompletion: Continuation<*>) {
    try {
        // A failure here goes to fatalCompletion, not to this continuation.
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        fatalCompletion.resumeWith(Result.failure(e))
    }
}

// Starts a coroutine with a receiver; onCancellation is passed on to the cancellable resume.
public fun <R, T> (suspend R.() -> T).startCoroutineWithReceiver(receiver: R, completion: Continuation<T>, onCancellation: ((cause: Throwable) -> Unit)? = null) {
    try {
        // onCancellation runs with the cause if the coroutine is cancelled before it resumes.
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
    }
}
