/*
 * Wraps one OnSubscribe and runs it synchronously on the subscribing thread at each subscribe.
 * Every subscriber therefore triggers its own fresh run of the producer. Nothing is cached or
 * shared between subscribers.
 */
package com.ads;

/**
 * A stream of values that starts for each subscriber when it subscribes: its OnSubscribe then
 * sends that subscriber its values.
 */
public class Observable<T> {

    /**
     * Run once for each subscriber.
     */
    public interface OnSubscribe<T> {
        void call(Subscriber<? super T> subscriber);
    }

    /**
     * Turns the subscriber of the result stream into a subscriber of the source stream.
     */
    public interface Operator<R, T> {
        Subscriber<? super T> call(Subscriber<? super R> subscriber);
    }

    /**
     * Fixed at construction and reused by every subscribe.
     */
    private final OnSubscribe<T> onSubscribe;

    public Observable(OnSubscribe<T> onSubscribe) {
        this.onSubscribe = onSubscribe;
    }

    public void subscribe(Subscriber<? super T> subscriber) {
        onSubscribe.call(subscriber);
    }
}
