package com.ads;

import javax.annotation.Nullable;

/**
 * Holds the readable window [pos, limit) of data and links into circular lists.
 */
public final class Segment {
    /** The size of all segments in bytes. */
    public static final int SIZE = 8192;

    /** Segments will be shared when doing so avoids {@code arraycopy()} of this many bytes. */
    public static final int SHARE_MIN_BYTES = 1024;

    public final byte[] data;

    /** The next byte of application data byte to read in this segment. */
    public int pos;

    /** The first byte of available data ready to be written to. */
    public int limit;

    /** True if other segments or byte strings use the same byte array. */
    public boolean shared;

    /** True if this segment owns the byte array and can append to it, extending {@code limit}. */
    public boolean owner;

    /** Next segment in a linked or circularly-linked list. */
    public Segment next;

    /** Previous segment in a circularly-linked list. */
    public Segment prev;

    public Segment() {
        this.data = new byte[SIZE];
        this.owner = true;
        this.shared = false;
    }

    public Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    /**
     * Returns a new segment that shares the underlying byte array with this. Adjusting pos and limit
     * are safe. Writing is not safe.
     */
    public final Segment sharedCopy() {
        // Marks this side shared too, so it is never used as a writeTo sink that slides its bytes.
        shared = true;
        return new Segment(data, pos, limit, true /* shared */, false /* owner */);
    }

    /**
     * Returns a new segment that its own private copy of the underlying byte array.
     */
     public final Segment unsharedCopy() {
        // A private array makes the copy the owner and unshared.
        return new Segment(data.clone(), pos, limit, false /* shared */, true /* owner */);
    }

    /**
     * Removes this segment of a circularly-linked list and returns its successor. Returns null if the
     * list is now empty.
     */
	@Nullable
	public final Segment pop() {
        // A single-element list has next == this, so null is returned.
        Segment result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }

    /**
     * Appends {@code segment} after this segment in the circularly-linked list. Returns the pushed
     * segment.
     */
	public final Segment push(Segment segment) {
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
        return segment;
    }

    /**
     * Splits this head of a circularly-linked list into two segments. The first segment contains the
     * data in {@code [pos..pos+byteCount)}. The second segment contains the data in {@code
     * [pos+byteCount..limit)}. This can be useful when moving partial segments from one buffer to
     * another.
     *
     * <p>Returns the new head of the circularly-linked list.
     */
    public final Segment split(int byteCount) {
        // byteCount must lie in 1..limit-pos.
        if (byteCount <= 0 || byteCount > limit - pos) throw new IllegalArgumentException();
        Segment prefix;

        // We have two competing performance goals:
        //  - Avoid copying data. We accomplish this by sharing segments.
        //  - Avoid short shared segments. These are bad for performance because they are readonly and
        //    may lead to long chains of short segments.
        // To balance these goals we only share segments when the copy will be large.
        if (byteCount >= SHARE_MIN_BYTES) {
            prefix = sharedCopy();
        } else {
            prefix = SegmentPool.take();
            System.arraycopy(data, pos, prefix.data, 0, byteCount);
        }

        // Example: pos 100, byteCount 2000 shares [100,2100) as the prefix and this segment moves
        // to pos 2100.
        prefix.limit = prefix.pos + byteCount;
        pos += byteCount;
        // Inserted before this one, so the prefix becomes the new head.
        prev.push(prefix);
        return prefix;
    }

    /**
     * Call this when the tail and its predecessor may both be less than half full. This will copy
     * data so that segments can be recycled.
     */
    public final void compact() {
        if (prev == this) throw new IllegalStateException();
        if (!prev.owner) return; // Cannot compact: prev isn't writable.
        int byteCount = limit - pos;
        // Example: prev pos 1000, limit 7000, not shared gives 8192-7000+1000 = 2192 bytes,
        // counting the prefix gap that writeTo can slide away.
        int availableByteCount = SIZE - prev.limit + (prev.shared ? 0 : prev.pos);
        if (byteCount > availableByteCount) return; // Cannot compact: not enough writable space.
        writeTo(prev, byteCount);
        // Unlinked before recycling, so the pool never receives a segment still in a list.
        pop();
        SegmentPool.recycle(this);
    }

    /** Moves {@code byteCount} bytes from this segment to {@code sink}. */
    public final void writeTo(Segment sink, int byteCount) {
        if (!sink.owner) throw new IllegalArgumentException();
        int sinkLimit = sink.limit;
        // Example: sink pos 3000, limit 8000, byteCount 1000 slides 5000 bytes to 0, then writes
        // at 5000.
        if (sink.limit + byteCount > SIZE) {
            // We can't fit byteCount bytes at the sink's current position.
            if (sink.shared) throw new IllegalArgumentException();
            int sinkPos = sink.pos;
            // Fails when live bytes plus byteCount exceed SIZE.
            if (sinkLimit + byteCount - sinkPos > SIZE) throw new IllegalArgumentException(); // Not enough space.
            // We can't fit into the sink's array but we can slide its contents to the left.
            System.arraycopy(sink.data, sinkPos, sink.data, 0, sinkLimit - sinkPos);
            sink.limit -= sinkPos;
            sink.pos = 0;
            sinkLimit -= sinkPos;
        }

        // We have room in the sink's array.
        System.arraycopy(data, pos, sink.data, sinkLimit, byteCount);
        sink.limit += byteCount;
        pos += byteCount;
    }
}
