/*
 * Tests two time helpers against inputs built by hand. CachedTimeZone wraps a zone whose offset
 * rises by one hour at SUMMER. DelegatingDurationField is tested as a singleton. SummerZone counts
 * its getOffset calls, so the test can tell whether the wrapper answered a later query from what
 * it had already stored or asked the zone again.
 */
package com.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class TimeFieldsTest {

    /**
     * The one transition instant, in epoch milliseconds. Every SummerZone method splits on it, and
     * SUMMER itself already counts as the later side for offsets and names.
     */
    private static final long SUMMER = 1_700_000_000_000L;
    /**
     * One hour in milliseconds, the unit of every offset the zone returns.
     */
    private static final int HOUR = 3_600_000;

    /** A zone one hour ahead of UTC, two hours from SUMMER on; counts its offset look-ups. */
    static final class SummerZone extends TimeZone {
        /**
         * Only getOffset raises this count. Comparing it before and after a query shows whether
         * the wrapper consulted the zone.
         */
        int lookups;

        SummerZone() {
            super("Test/Summer");
        }

        @Override
        public int getOffset(long instant) {
            lookups++;
            return instant < SUMMER ? HOUR : 2 * HOUR;
        }

        @Override
        public int getStandardOffset(long instant) {
            return HOUR;
        }

        @Override
        public String getNameAt(long instant) {
            return instant < SUMMER ? "TST" : "TDT";
        }

        @Override
        public long nextTransition(long instant) {
            // Before SUMMER the next transition is SUMMER. From SUMMER on, the input instant is
            // returned unchanged.
            return instant < SUMMER ? SUMMER : instant;
        }

        @Override
        public long previousTransition(long instant) {
            return instant > SUMMER ? SUMMER : instant;
        }

        @Override
        public boolean isFixed() {
            return false;
        }
    }

    @Test
    public void cachedTimeZoneAnswersAsItsZoneDoes() {
        SummerZone zone = new SummerZone();
        CachedTimeZone cached = CachedTimeZone.of(zone);
        // Wrapping a zone that is already a CachedTimeZone gives back that same object. Two
        // separate wraps of one zone must be equal but are only checked with equals.
        assertSame(cached, CachedTimeZone.of(cached));
        assertEquals(cached, CachedTimeZone.of(zone));
        assertEquals("Test/Summer", cached.getID());

        // SUMMER - 1 must still get the one-hour offset and SUMMER itself the two-hour one, so the
        // wrapper keeps the zone's boundary exactly.
        assertEquals(HOUR, cached.getOffset(SUMMER - 1));
        assertEquals(2 * HOUR, cached.getOffset(SUMMER));
        assertEquals(2 * HOUR, cached.getOffset(SUMMER + HOUR));
        assertEquals("TST", cached.getNameAt(SUMMER - 1));
        assertEquals("TDT", cached.getNameAt(SUMMER + 1));
        assertEquals(HOUR, cached.getStandardOffset(SUMMER + 1));
        assertEquals(SUMMER, cached.nextTransition(SUMMER - HOUR));
        assertEquals(SUMMER, cached.previousTransition(SUMMER + HOUR));

        // The earlier queries already covered instants after SUMMER, so the test requires that
        // asking about SUMMER + 2 hours leaves the zone's look-up count unchanged.
        int lookups = zone.lookups;
        assertEquals(2 * HOUR, cached.getOffset(SUMMER + 2 * HOUR));
        assertEquals(lookups, zone.lookups);
    }

    @Test
    public void delegatingDurationFieldDelegatesWithoutTheSign() {
        DurationField field = DelegatingDurationField.INSTANCE;
        assertEquals(DurationFieldKind.MILLIS, field.getType());
        assertEquals(0, field.getMinimumValue());
        assertEquals(5, field.getAbsoluteValue(-5));
        assertEquals(13, field.addDuration(10, 3));
        // getDifference(4, 10) is 4 - 10 = -6, the first argument minus the second.
        assertEquals(-6, field.getDifference(4, 10));
        assertEquals(1, field.getUnitSize());
        // These two calls pin addChecked's exact behaviour: (-10, 1) must give -11, and (10, 2)
        // must throw IllegalArgumentException.
        assertEquals(-11, field.addChecked(-10, 1));
        assertThrows(IllegalArgumentException.class, () -> field.addChecked(10, 2));
    }
}
