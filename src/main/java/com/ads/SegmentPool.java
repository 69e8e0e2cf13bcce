/*
 * A process-wide free list of segments, linked through their next field and guarded by the class
 * lock. take pops one, or makes a new segment when the list is empty. recycle pushes a detached
 * segment back until MAX_SEGMENTS are held.
 */
package com.ads;

/**
 * Unused segments kept for reuse, up to 64 KiB of them.
 */
public final class SegmentPool {

    static final int MAX_SEGMENTS = 64 * 1024 / Segment.SIZE;

    private static Segment next;
    private static int count;

    private SegmentPool() {
    }

    public static Segment take() {
        synchronized (SegmentPool.class) {
            if (next != null) {
                Segment result = next;
                next = result.next;
                result.next = null;
                count--;
                return result;
            }
        }
        return new Segment();
    }

    /**
     * Keeps {@code segment} for reuse unless its bytes are shared or the pool is full; it must
     * not be in a list.
     */
    public static void recycle(Segment segment) {
        // A segment still linked elsewhere would corrupt both lists.
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException();
        }
        // Shared bytes may still be read through another segment, so reusing them would overwrite
        // that data.
        if (segment.shared) {
            return;
        }
        synchronized (SegmentPool.class) {
            if (count == MAX_SEGMENTS) {
                return;
            }
            count++;
            // Reset so that a taken segment reads as empty.
            segment.pos = 0;
            segment.limit = 0;
            segment.next = next;
            next = segment;
        }
    }
}
