/*
 * Provides the coroutine main dispatcher, built on a Handler for the main looper.
 */
package com.ads

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.Runnable
import kotlin.coroutines.CoroutineContext

/** The app's dispatchers. */
internal object AppDispatchers {
    /** Runs blocks on the main thread, posted to its looper. */
    val Main: MainDispatcherBase = HandlerDispatcher(Handler(Looper.getMainLooper()), false)
}

/** Posts blocks to handler; the immediate one runs them in place when already on its thread. */
private class HandlerDispatcher(private val handler: Handler, private val inPlace: Boolean) : MainDispatcherBase() {
    /**
     * The immediate dispatcher's own immediate is itself, so the chain ends after one step.
     */
    override val immediate: MainDispatcherBase = if (inPlace) this else HandlerDispatcher(handler, true)

    /**
     * Off the handler's thread, both dispatchers need dispatch; on it, only the non-immediate one
     * does. For example, a main-thread caller of immediate runs its block directly.
     */
    override fun isDispatchNeeded(context: CoroutineContext) = !inPlace || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }
}
