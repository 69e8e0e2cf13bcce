package com.ads

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * Dispatches execution onto the application main thread with immediate mode supported.
 */
internal abstract class MainDispatcherBase : CoroutineDispatcher() {

    abstract val immediate: MainDispatcherBase

    @OptIn(InternalCoroutinesApi::class)
    override fun toString(): String = describeMainDispatcher() ?: "${DebugStrings.getClassSimpleName(this)}@${DebugStrings.getHexAddress(this)}"

    /**
     * A part of [toString] that represents a main dispatcher, or `null` if this is not a main dispatcher.
     */
    @InternalCoroutinesApi
    fun describeMainDispatcher(): String? {
        val main = AppDispatchers.Main
        return when {
            this === main -> "Dispatchers.Main"
            // If immediate is unsupported, the exception counts as no match, so toString still
            // works.
            this === try { main.immediate } catch (ignored: UnsupportedOperationException) { null } -> "Dispatchers.Main.immediate"
            else -> null
        }
    }
}
