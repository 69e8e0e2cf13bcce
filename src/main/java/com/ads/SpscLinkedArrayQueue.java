/*
 * Also a plain ConcurrentLinkedQueue under another name; capacityHint sets no bound.
 */
package com.ads;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * An unbounded queue for one producer and one consumer thread; the capacity is a hint only.
 */
public class SpscLinkedArrayQueue<E> extends ConcurrentLinkedQueue<E> {
    public SpscLinkedArrayQueue(int capacityHint) {
    }
}
