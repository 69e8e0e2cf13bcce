/*
 * Consumer side of the stream types here: once onComplete or onError arrives, the stream is over.
 */
package com.ads;

/**
 * Receives the values of a stream, then at most one of onError or onComplete.
 */
public interface Observer<T> {
    void onNext(T value);

    void onError(Throwable e);

    void onComplete();
}
