/*
 * Whichever of onNext and request comes second sends the value. Each checks the other's flag under
 * the lock, so the value goes out only after the subscriber has asked for it.
 */
package com.ads;

/**
 * Produces a single value for a subscriber: the value, given once with onNext, goes out when
 * both it is there and the subscriber has requested, followed by completion.
 */
public final class SingleDelayedProducer<T> implements Subscription {

    private final Subscriber<? super T> child;
    private T value;
    private boolean hasValue;
    private boolean requested;

    public SingleDelayedProducer(Subscriber<? super T> child) {
        this.child = child;
    }

    public void onNext(T v) {
        synchronized (this) {
            if (!requested) {
                value = v;
                hasValue = true;
                return;
            }
        }
        emit(v);
    }

    @Override
    public void request(long n) {
        if (n <= 0) {
            return;
        }
        T v;
        synchronized (this) {
            // A second request adds nothing; one request is enough for a single value.
            if (requested) {
                return;
            }
            requested = true;
            if (!hasValue) {
                return;
            }
            v = value;
        }
        emit(v);
    }

    /**
     * Runs outside the lock. Completion is skipped if the subscriber disposed itself inside
     * onNext.
     */
    private void emit(T v) {
        if (child.isDisposed()) {
            return;
        }
        child.onNext(v);
        if (!child.isDisposed()) {
            child.onComplete();
        }
    }
}
