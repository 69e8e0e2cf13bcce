/*
 * Walks to the end of the cause chain and tries to give it a cause naming the value; e itself is
 * changed and returned, not copied.
 */
package com.ads;

/**
 * Attaches the value that was being handled when an error was thrown.
 */
public final class ExceptionHelper {

    private ExceptionHelper() {
    }

    /**
     * Sets the innermost cause of {@code e} to an exception naming {@code value}, unless that
     * cause was fixed when it was made; returns {@code e}.
     */
    public static Throwable addValueAsLastCause(Throwable e, Object value) {
        Throwable last = e;
        while (last.getCause() != null && last.getCause() != last) {
            last = last.getCause();
        }
        try {
            // The value is joined into the message as text, so a null value reads as null.
            last.initCause(new RuntimeException("OnNext value: " + value));
        } catch (IllegalStateException fixed) {
            // the cause was given to its constructor and cannot change
        }
        return e;
    }
}
