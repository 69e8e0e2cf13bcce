/*
 * Errors the program cannot recover from, VirtualMachineError and LinkageError, escape. Any other
 * throwable reaches the observer once per call, with the value passed on through ExceptionHelper
 * when one is given.
 */
package com.ads;

/**
 * Routes an error thrown by a callback: fatal errors are thrown on, any other goes to the
 * observer's onError, with the value being handled attached as its last cause.
 */
public final class ErrorHandler {

    private ErrorHandler() {
    }

    public static void throwIfFatal(Throwable e) {
        if (e instanceof VirtualMachineError) {
            throw (VirtualMachineError) e;
        }
        if (e instanceof LinkageError) {
            throw (LinkageError) e;
        }
    }

    public static void throwOrReport(Throwable e, Observer<?> observer, Object value) {
        throwIfFatal(e);
        // The cause chain of e itself is changed, so the observer sees e with the value appended.
        observer.onError(ExceptionHelper.addValueAsLastCause(e, value));
    }

    public static void handleError(Throwable e, Observer<?> observer, Object value) {
        throwOrReport(e, observer, value);
    }

    public static void handleError(Throwable e, Observer<?> observer) {
        throwIfFatal(e);
        observer.onError(e);
    }
}
