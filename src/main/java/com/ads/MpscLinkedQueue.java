package com.ads;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * An unbounded queue for many producer threads and one consumer thread.
 */
public class MpscLinkedQueue<E> extends ConcurrentLinkedQueue<E> {
}
