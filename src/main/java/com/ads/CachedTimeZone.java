/*
 * Wraps another TimeZone and memoizes its name and offset lookups. Instants are grouped into
 * periods by their upper 32 bits, so each period spans 2^32 ms. getInfo picks a table slot by
 * masking those bits, and createInfo refills an empty or stale slot with a linked OffsetInfo chain
 * holding the transitions the wrapped zone reports inside that period. Each chain node fetches its
 * name and offsets lazily on first query. Transition searches and isFixed go straight to the
 * wrapped zone.
 */
package com.ads;

public class CachedTimeZone extends TimeZone {
    private static final long serialVersionUID = 5472298452022250685L;
    private final transient OffsetInfo[] infoCache;
    private final TimeZone zone;
    /**
     * Table size minus one. The size is a power of two, so millisHigh & cacheMask stays in range
     * even for negative instants: -1 >> 32 is -1, and -1 & 511 is 511.
     */
    private static final int cacheMask;

    private CachedTimeZone(TimeZone zone) {
        super(zone.getID());
        this.infoCache = new OffsetInfo[cacheMask + 1];
        this.zone = zone;
    }

    public static CachedTimeZone of(TimeZone zone) {
        return zone instanceof CachedTimeZone ? (CachedTimeZone) zone : new CachedTimeZone(zone);
    }

    private CachedTimeZone.OffsetInfo getInfo(long millis) {
        int millisHigh = (int) (millis >> 32);
        CachedTimeZone.OffsetInfo info = this.infoCache[millisHigh & cacheMask];
        // A slot is reused only when its chain starts in the same period. With 512 slots, periods
        // 1 and 513 share slot 1, and the upper-bit check tells them apart.
        if (info == null || (int) (info.startMillis >> 32) != millisHigh) {
            info = this.createInfo(millis);
            this.infoCache[millisHigh & cacheMask] = info;
        }

        return info;
    }

    private CachedTimeZone.OffsetInfo createInfo(long millis) {
        // Clears the low 32 bits: millis 0x1_0000_0005 gives start 0x1_0000_0000, and end below
        // becomes 0x1_FFFF_FFFF.
        long start = millis & -4294967296L;
        CachedTimeZone.OffsetInfo first = new CachedTimeZone.OffsetInfo(this.zone, start);
        long end = start | 4294967295L;
        CachedTimeZone.OffsetInfo current = first;

        long next;
        // Stops when the wrapped zone returns its own input or the next transition falls past the
        // period; each transition in between appends a node.
        while ((next = this.zone.nextTransition(start)) != start && next <= end) {
            start = next;
            current = (current.next = new CachedTimeZone.OffsetInfo(this.zone, next));
        }

        return first;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o instanceof CachedTimeZone) {
            CachedTimeZone other = (CachedTimeZone) o;
            return this.zone.equals(other.zone);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.zone.hashCode();
    }

    @Override
    public String getNameAt(long instant) {
        return this.getInfo(instant).getName(instant);
    }

    @Override
    public long nextTransition(long instant) {
        return this.zone.nextTransition(instant);
    }

    @Override
    public long previousTransition(long instant) {
        return this.zone.previousTransition(instant);
    }

    @Override
    public boolean isFixed() {
        return this.zone.isFixed();
    }

    @Override
    public int getOffset(long instant) {
        return this.getInfo(instant).getOffset(instant);
    }

    public TimeZone getBaseZone() {
        return this.zone;
    }

    @Override
    public int getStandardOffset(long instant) {
        return this.getInfo(instant).getStandardOffset(instant);
    }

    static {
        // An absent property or a SecurityException leaves size null, which selects 512 slots.
        Integer size = null;
        try {
            size = Integer.getInteger("org.joda.time.tz.CachedDateTimeZone.size");
        } catch (SecurityException e) {
        }
        int cacheSize;
        if (size == null) {
            cacheSize = 512;
        } else {
            // Round the configured size up to a power of two.
            int remaining = size - 1;
            int bits = 0;
            for (; remaining > 0; remaining >>= 1) {
                bits++;
            }
            // Size 1000 gives remaining 999, ten bits, cacheSize 1024 and mask 1023; a size of 1
            // or less gives one slot and mask 0.
            cacheSize = 1 << bits;
        }
        cacheMask = cacheSize - 1;
    }


    public static final class OffsetInfo {
        public final TimeZone zone;
        public final long startMillis;
        private String name;
        /**
         * Integer.MIN_VALUE marks an offset not yet fetched.
         */
        private int cachedStandardOffset = Integer.MIN_VALUE;
        private int cachedOffset = Integer.MIN_VALUE;
        public CachedTimeZone.OffsetInfo next;

        public OffsetInfo(TimeZone zone, long startMillis) {
            this.startMillis = startMillis;
            this.zone = zone;
        }

        public String getName(long millis) {
            // Walks to the last node starting at or before millis, then fetches and keeps the name
            // at that node's start.
            return this.next != null && millis >= this.next.startMillis ? this.next.getName(millis) : (this.name != null ? this.name : (this.name = this.zone.getNameAt(this.startMillis)));
        }

        public int getOffset(long millis) {
            return this.next != null && millis >= this.next.startMillis ? this.next.getOffset(millis) : (this.cachedOffset != Integer.MIN_VALUE ? this.cachedOffset : (this.cachedOffset = this.zone.getOffset(this.startMillis)));
        }

        public int getStandardOffset(long millis) {
            return this.next != null && millis >= this.next.startMillis ? this.next.getStandardOffset(millis) : (this.cachedStandardOffset != Integer.MIN_VALUE ? this.cachedStandardOffset : (this.cachedStandardOffset = this.zone.getStandardOffset(this.startMillis)));
        }
    }
}
