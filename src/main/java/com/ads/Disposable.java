/*
 * Implementations decide what dispose stops; isDisposed reports whether it has been called.
 */
package com.ads;

/**
 * Something that can be cancelled, once; after that it does no more work.
 */
public interface Disposable {
    boolean isDisposed();

    void dispose();
}
