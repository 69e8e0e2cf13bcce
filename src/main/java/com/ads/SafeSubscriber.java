/*
 * Wraps one subscriber and guards its callbacks with a done flag, while disposal, requests and
 * producer calls pass straight through to it.
 */
package com.ads;

/**
 * Keeps the stream contract for the subscriber it wraps: nothing after onError or onComplete,
 * and an onNext that throws ends the stream with that error. Resources, requests and the
 * producer stay those of the wrapped subscriber.
 */
public final class SafeSubscriber<T> extends Subscriber<T> {

    private final Subscriber<? super T> actual;
    private boolean done;

    private SafeSubscriber(Subscriber<? super T> actual) {
        this.actual = actual;
    }

    @SuppressWarnings("unchecked")
    public static <T> Subscriber<T> wrap(Subscriber<? super T> actual) {
        // An already wrapped subscriber is returned as is, so wrapping twice adds no second layer.
        return actual instanceof SafeSubscriber ? (Subscriber<T>) actual : new SafeSubscriber<T>(actual);
    }

    @Override
    public void onNext(T value) {
        if (done) {
            return;
        }
        try {
            actual.onNext(value);
        } catch (Throwable e) {
            // ErrorHandler receives the failure together with this wrapper and the value that
            // failed.
            ErrorHandler.throwOrReport(e, this, value);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Fatal errors are rethrown before the done check, so they surface even after the stream
        // has ended.
        ErrorHandler.throwIfFatal(e);
        if (done) {
            return;
        }
        // Set before the call, so a reentrant onError or onCompleted from the wrapped subscriber
        // is ignored.
        done = true;
        try {
            actual.onError(e);
        } finally {
            // Disposal sits in finally, so it happens even if the wrapped onError throws.
            dispose();
        }
    }

    @Override
    public void onCompleted() {
        if (done) {
            return;
        }
        done = true;
        try {
            // The terminal event arrives as onCompleted and is passed on as onComplete.
            actual.onComplete();
        } finally {
            dispose();
        }
    }

    @Override
    public void add(Disposable d) {
        actual.add(d);
    }

    @Override
    public boolean isDisposed() {
        return actual.isDisposed();
    }

    @Override
    public void dispose() {
        actual.dispose();
    }

    @Override
    public void request(long n) {
        actual.request(n);
    }

    @Override
    public void setProducer(Subscription p) {
        actual.setProducer(p);
    }
}
