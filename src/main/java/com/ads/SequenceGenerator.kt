/*
 * Hands out increasing numbers that stay unique across threads through one atomic counter per
 * instance.
 */
package com.ads

import java.util.concurrent.atomic.AtomicLongFieldUpdater

class SequenceGenerator {
    @Volatile
    private var number = 1L

    /**
     * The counter starts at 1 and is incremented before it is read, so the first call returns 2.
     */
    fun nextNumber(): Long {
        return numberUpdater.incrementAndGet(this)
    }

    companion object {
        private val numberUpdater = AtomicLongFieldUpdater.newUpdater(
                SequenceGenerator::class.java, "number")
    }
}
