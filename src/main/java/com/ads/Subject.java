/*
 * Abstract base that joins Observer input and Observable output; subclasses connect the two
 * through OnSubscribe.
 */
package com.ads;

/**
 * Both ends of a stream: values pushed in as an Observer go out to its subscribers.
 */
public abstract class Subject<T, R> extends Observable<R> implements Observer<T> {

    protected Subject(OnSubscribe<R> onSubscribe) {
        super(onSubscribe);
    }

    /**
     * Whether a subscriber has subscribed.
     */
    public abstract boolean hasObservers();
}
