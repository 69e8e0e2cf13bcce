/*
 * Building blocks for a flow that tracks its collectors in slots: a slot is taken as a collector
 * starts and freed as it stops, and freeing it hands back the continuations to resume. IDLE and
 * DONE_SENTINEL are Marker values, compared by identity.
 */
package com.ads

import kotlin.coroutines.Continuation

/**
 * A collector's slot in a FlowHolder: taken when a collector starts, freed when it stops (kotlinx
 * keeps its own base internal).
 */
internal abstract class FlowSlotBase<F> {
    /** Takes this slot for a collector of flow; false if it is taken. */
    abstract fun allocateSlot(flow: F): Boolean

    /** Frees this slot; returns the continuations to resume now that it is free. */
    abstract fun freeSlot(flow: F): Array<Continuation<Unit>>
}

/** A flow that holds a current value and gives each of its collectors a slot. */
internal interface FlowHolder<T>

/** Slot state: allocated, no waiter and no wake-up pending. */
internal val IDLE = Marker("IDLE")

/** Slot state: a wake-up is pending. */
internal val DONE_SENTINEL = Marker("DONE_SENTINEL")

internal val EMPTY_CONTINUATIONS: Array<Continuation<Unit>> = arrayOf()
