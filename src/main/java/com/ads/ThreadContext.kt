/*
 * Lets callers install, and later undo, the thread-local state of every ThreadContextElement in a
 * coroutine context. contextElements counts those elements. updateContext applies each one on the
 * current thread and returns the states it replaced. restoreContext must then get that result with
 * the same context. ContextContinuation resumes a continuation under a substitute context.
 */
package com.ads

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

// Saving and restoring the thread state that a context's ThreadContextElements set (kotlinx keeps
// its own functions for this internal).

/** How many ThreadContextElements context holds. */
internal fun contextElements(context: CoroutineContext): Any =
    context.fold(0) { count, element -> if (element is ThreadContextElement<*>) count + 1 else count }

/** Sets up the elements of context on this thread; returns their old states for restoreContext. */
@Suppress("UNCHECKED_CAST")
internal fun updateContext(context: CoroutineContext, countOrElement: Any): Any? {
    // A count of 0 means there is nothing to set up; the null returned makes restoreContext do
    // nothing, because null fails its cast to a list.
    if (countOrElement == 0) return null
    return context.fold(ArrayList<Pair<ThreadContextElement<Any?>, Any?>>()) { states, element ->
        if (element is ThreadContextElement<*>) {
            element as ThreadContextElement<Any?>
            // Each element is paired with the state it replaced, in the context's fold order, so
            // restoreContext can undo them last first.
            states.add(element to element.updateThreadContext(context))
        }
        states
    }
}

/** Puts back, newest first, the states that updateContext returned. */
@Suppress("UNCHECKED_CAST")
internal fun restoreContext(context: CoroutineContext, oldState: Any?) {
    (oldState as? List<Pair<ThreadContextElement<Any?>, Any?>>)?.asReversed()?.forEach { (element, state) ->
        element.restoreThreadContext(context, state)
    }
}

/** Resumes cont, but gives context as its own, so the coroutine it completes runs in context. */
internal class ContextContinuation<T>(
    private val cont: Continuation<T>,
    override val context: CoroutineContext
) : Continuation<T> {
    override fun resumeWith(result: Result<T>) = cont.resumeWith(result)
}
