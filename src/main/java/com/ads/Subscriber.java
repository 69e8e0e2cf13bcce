/*
 * Base subscriber that owns a list of disposables and a request count. Before setProducer, calls
 * to request add up in requested. setProducer then passes on that sum, or Long.MAX_VALUE if
 * nothing was asked, and later requests go straight to the producer.
 */
package com.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives a stream's values, asks its producer for them and holds what must be disposed with it.
 * Until a request is made, a producer is asked for every value.
 */
public abstract class Subscriber<T> implements Observer<T>, Disposable {

    /**
     * Marks that no request was made, which is different from a request of 0.
     */
    private static final long NOT_SET = Long.MIN_VALUE;

    private final List<Disposable> resources = new ArrayList<>();
    private volatile boolean disposed;
    private Subscription producer;
    private long requested = NOT_SET;

    public abstract void onCompleted();

    @Override
    public void onComplete() {
        onCompleted();
    }

    /**
     * Disposes {@code d} with this subscriber, or at once if this one is already disposed.
     */
    public void add(Disposable d) {
        synchronized (this) {
            if (!disposed) {
                resources.add(d);
                return;
            }
        }
        d.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void dispose() {
        List<Disposable> list;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            // Copied and cleared under the lock, then disposed outside it, so no resource's
            // dispose runs while this lock is held.
            list = new ArrayList<>(resources);
            resources.clear();
        }
        for (Disposable d : list) {
            d.dispose();
        }
    }

    public void unsubscribe() {
        dispose();
    }

    /**
     * Asks the producer for {@code n} more values, or keeps the count for the producer to come.
     */
    public void request(long n) {
        Subscription p;
        synchronized (this) {
            p = producer;
            if (p == null) {
                long sum = requested == NOT_SET ? n : requested + n;
                // Example: request(5) then request(3) keeps 8. A sum past Long.MAX_VALUE wraps to
                // a negative value and is held at MAX_VALUE instead.
                requested = sum < 0 ? Long.MAX_VALUE : sum;
                return;
            }
        }
        p.request(n);
    }

    public void setProducer(Subscription p) {
        long r;
        synchronized (this) {
            producer = p;
            r = requested;
        }
        // Called outside the lock, because the producer may start emitting at once.
        p.request(r == NOT_SET ? Long.MAX_VALUE : r);
    }
}
