/*
 * Robolectric tests that pin down the text helpers' fallback rules and AsyncUtils' timing on a
 * paused main looper.
 */
package com.ads

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {

    @Test
    fun textHelpersFallBackOnlyWhereTheirRulesSay() {
        assertEquals("x", null.orIfBlank("x"))
        // The literal text null falls back just as a real null does, yet a single space is kept,
        // as the next line checks.
        assertEquals("x", "null".orIfBlank("x"))
        assertEquals(" ", " ".orIfBlank("x"))
        assertEquals(12, "12".parseIntSafe())
        assertEquals(-1, "12a".parseIntSafe())
        assertEquals(7L, null.parseLongSafe(7))
        assertEquals(0.0, "n/a".parseDouble(), 0.0)
        // Only a trailing .0 is dropped; other decimals and version-like strings come back
        // unchanged.
        assertEquals("2", "2.0".remove0())
        assertEquals("2.5", "2.5".remove0())
        assertEquals("0.30000000000000004", "0.30000000000000004".remove0())
        assertEquals("1.2.0", "1.2.0".remove0())
        assertEquals(3.14, 3.14159.roundToTwoDecimals(2), 0.0)
    }

    @Test
    fun runHelpersDelayAndContainFailures() {
        var ran = false
        AsyncUtils.runDelayed(1000) { ran = true }
        // At 999 ms the task has not run, and one more millisecond runs it, so it fires at exactly
        // 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999))
        assertFalse(ran)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertTrue(ran)
        // The test passes only if the thrown exception does not escape runSafely.
        AsyncUtils.runSafely { throw IllegalStateException("contained") }
    }
}
