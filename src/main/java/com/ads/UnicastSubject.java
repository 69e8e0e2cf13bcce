/*
 * A subject that buffers values for a single subscriber and hands them over under backpressure.
 * The public onNext, onError and onComplete calls forward to one shared SubjectState, which queues
 * values until the subscriber requests them and delivers them in drain. The state's own AtomicLong
 * value is the outstanding request count, and emitting and missed, guarded by the state's monitor,
 * let only one thread drain at a time while other callers just flag more work. Once a drain ends
 * with an unbounded request and an empty queue, later values skip the queue and go straight to the
 * subscriber.
 */
package com.ads;

import java.util.Queue;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class UnicastSubject<T> extends Subject<T, T> {

    public final SubjectState<T> state;

    /**
     * The same state object is passed to the superclass and kept in this field, so subscription
     * and the emit methods act on one object.
     */
    private  UnicastSubject(SubjectState<T> state) {
        super(state);
        this.state = state;
    }

    /**
     * Creates a {@link UnicastSubject} with a capacity hint of 16.
     *
     * @param <T> the value type
     * @return the created UnicastSubject
     */
    public static <T> UnicastSubject<T> create() {
        // No termination action is set and errors are not delayed.
        return createWithCapacity(16);
    }

    /**
     * Creates a {@link UnicastSubject} with the given capacity hint.
     *
     * @param <T> the value type
     * @param capacityHint the capacity hint for the internal queue
     * @return the created UnicastSubject
     */
    public static <T> UnicastSubject<T> createWithCapacity(int capacityHint) {
        // delayError is false here, so an error drops any values still queued.
        SubjectState<T> state = new SubjectState<T>(capacityHint, false, null);
        return new UnicastSubject<T>(state);
    }

    /**
     * Creates a {@link UnicastSubject} with the given capacity hint and termination action.
     *
     * @param <T> the value type
     * @param capacityHint the capacity hint for the internal queue
     * @param onTerminate if not {@code null}, this action is invoked once when the subject terminates
     * @return the created UnicastSubject
     */
    public static <T> UnicastSubject<T> createWithOnTerminate(int capacityHint, Action onTerminate) {
        SubjectState<T> state = new SubjectState<T>(capacityHint, false, onTerminate);
        return new UnicastSubject<T>(state);
    }

    /**
     * Creates a {@link UnicastSubject} with the given capacity hint, termination action and delay error flag.
     *
     * @param <T> the value type
     * @param capacityHint the capacity hint for the internal queue
     * @param onTerminate if not {@code null}, this action is invoked once when the subject terminates
     * @param delayError if true, errors are emitted after the queued values have been emitted
     * @return the created UnicastSubject
     */
    public static <T> UnicastSubject<T> createWithOnTerminateDelayError(int capacityHint, Action onTerminate, boolean delayError) {
        SubjectState<T> state = new SubjectState<T>(capacityHint, delayError, onTerminate);
        return new UnicastSubject<T>(state);
    }

    /**
     * Uses a fixed capacity hint of 16 and no termination action; only the error ordering is
     * chosen.
     */
    public static <T> UnicastSubject<T> createDelayError(boolean errorDelayed) {
        SubjectState<T> state = new SubjectState<T>(16, errorDelayed, null);
        return new UnicastSubject<T>(state);
    }

    @Override
    public boolean hasObservers() {
        // Becomes true at the first subscribe; nothing resets it to null, so it stays true
        // after termination.
        return state.actual.get() != null;
    }

    @Override
    public void onError(Throwable e) {
        state.onError(e);
    }

    @Override
    public void onNext(T o) {
        state.onNext(o);
    }

    @Override
    public void onComplete() {
        state.onComplete();
    }

    /**
     * Its own long value counts items requested but not yet delivered; Long.MAX_VALUE means
     * unbounded.
     */
    public static final class SubjectState<T> extends AtomicLong implements Subscription, Observer<T>, Observable.OnSubscribe<T>, Disposable {

        private static final long serialVersionUID = -9044104859202255786L;

        /**
         * Holds values wrapped by NotificationLite.next; termination is never queued but recorded
         * in done and error.
         */
        public final Queue<Object> queue;
        public final boolean delayError;

        /**
         * onError writes error before this volatile, so a reader that sees done as true also sees
         * the stored error.
         */
        public volatile boolean done;

        /**
         * Set once by call and never cleared, so at most one subscriber ever attaches.
         */
        public final AtomicReference<Subscriber<? super T>> actual = new AtomicReference<Subscriber<? super T>>();

        /**
         * Null when no action was given; the action is swapped to null before it runs.
         */
        public final AtomicReference<Action> onTerminate;

        public Throwable error;

        public volatile boolean bypassQueue;

        /**
         * Both guarded by this object's monitor: emitting marks an active drain, and missed asks
         * that drain to loop once more.
         */
        public boolean emitting;
        public boolean missed;

        @SuppressWarnings("unchecked")
        public SubjectState(int capacityHint, boolean errorDelayed, Action onTerminate) {
            this.onTerminate = onTerminate != null ? new AtomicReference<Action>(onTerminate) : null;
            this.delayError = errorDelayed;

            Queue<Object> q;

            // A hint of 0 or 1 selects queue classes built without a capacity; in both branches
            // UnsafeAccess.isUnsafeAvailable picks the linked variant when true.
            if (capacityHint > 1) {
                if (UnsafeAccess.isUnsafeAvailable()) {
                    q = new SpscLinkedArrayQueue<Object>(capacityHint);
                } else {
                    q = new SpscArrayQueue<Object>(capacityHint);
                }
            } else {
                if (UnsafeAccess.isUnsafeAvailable()) {
                    q = new MpscLinkedQueue<Object>();
                } else {
                    q = new MpscArrayQueue<Object>();
                }
            }

            this.queue = q;
        }

        @Override
        public void onError(Throwable e) {
            // A second terminal call, or one after dispose, is ignored.
            if (!done) {
                // Runs the termination action before the error is stored and done is published.
                doTerminate();
                error = e;
                boolean viaQueue;
                done = true;
                // drain sets bypassQueue once the queue has caught up; when it is set,
                // signals go directly to actual, which is non-null because bypass needs a
                // subscriber.
                if (!bypassQueue) {
                    synchronized (this) {
                        // Rechecked under the lock that drain holds when it sets bypassQueue, so
                        // this choice agrees with drain's final decision.
                        viaQueue = !bypassQueue;
                    }
                    if (viaQueue) {
                        drain();
                        return;
                    }
                }
                actual.get().onError(e);
            }
        }

        @Override
        public void onNext(T o) {
            boolean viaQueue;
            // Values arriving after termination or dispose are dropped silently.
            if (!done) {
                if (!bypassQueue) {
                    // Offering under the same lock that drain holds when it sets bypassQueue means
                    // no value enters the queue once bypass has begun, so queued values reach the
                    // subscriber before directly delivered ones.
                    synchronized (this) {
                        if (!bypassQueue) {
                            queue.offer(NotificationLite.next(o));
                            viaQueue = true;
                        } else {
                            viaQueue = false;
                        }
                    }
                    if (viaQueue) {
                        drain();
                        return;
                    }
                }
                final Observer<? super T> a = actual.get();
                // An exception from the subscriber goes to ErrorHandler.throwOrReport together
                // with the subscriber and the value.
                try {
                    a.onNext(o);
                } catch (Throwable error) {
                    ErrorHandler.throwOrReport(error, a, o);
                }
            }
        }

        @Override
        public void onComplete() {
            if (!done) {
                doTerminate();
                done = true;
                boolean viaQueue;
                // Same routing as onError, but with no error stored, so the subscriber only
                // completes.
                if (!bypassQueue) {
                    synchronized (this) {
                        viaQueue = !bypassQueue;
                    }
                    if (viaQueue) {
                        drain();
                        return;
                    }
                }
                actual.get().onComplete();
            }
        }

        @Override
        public boolean isDisposed() {
            // Reports done, so it turns true after onComplete or onError as well as after dispose.
            return done;
        }

        @Override
        public void dispose() {
            doTerminate();
            done = true;
            // Takes the emitting flag only when no drain is running and never clears it, so later
            // drain calls return at their emitting check; when a drain is running, the queue is
            // left to it.
            boolean isEmitting = true;
            synchronized (this) {
                if (!emitting) {
                    emitting = true;
                    isEmitting = false;
                }
            }

            if (isEmitting) {
                return;
            }

            queue.clear();
        }

        public void doTerminate() {
            // The compareAndSet from the action to null runs it at most once even when onError,
            // onComplete and dispose race.
            AtomicReference<Action> onTerminateAR = onTerminate;
            if (onTerminateAR != null) {
                Action a = onTerminateAR.get();
                if (a != null) {
                    if (onTerminateAR.compareAndSet(a, null)) {
                        a.call();
                    }
                }
            }
        }

        @SuppressWarnings("unchecked")
        public void drain() {

            // A caller that arrives during a drain sets missed, so the active drainer loops again
            // instead of two threads emitting.
            synchronized (this) {
                if (emitting) {
                    missed = true;
                    return;
                }
                emitting = true;
            }

            final Queue<Object> q = queue;
            final boolean delayError = this.delayError;

            do {
                final Subscriber<? super T> a = actual.get();
                boolean unbounded;

                // Without a subscriber nothing is emitted and values wait in the queue.
                if (a != null) {

                    // Checked before reading the request count, so a terminal signal with an empty
                    // queue is delivered even when nothing was requested.
                    if (checkTerminated(done, q.isEmpty(), delayError, a)) {
                        return;
                    }

                    // Example: with r = 5 and three values queued, three are emitted, poll then
                    // returns null and the loop breaks, and addAndGet(-3) leaves 2 requested.
                    long r = get();
                    unbounded = r == Long.MAX_VALUE;
                    long emitted = 0L;

                    while (r != 0L) {
                        // done is read before poll: if it was already true and poll finds nothing,
                        // no value offered before termination can remain.
                        boolean d = done;
                        Object o = q.poll();
                        boolean empty = o == null;

                        if (checkTerminated(d, empty, delayError, a)) {
                            return;
                        }

                        if (empty) {
                            break;
                        }

                        T value = (T)NotificationLite.getValue(o);

                        try {
                            a.onNext(value);
                        } catch (Throwable ex) {
                            // A throwing subscriber ends the stream: queued values are dropped,
                            // and the exception, with the value attached as its last cause, goes
                            // to onError.
                            q.clear();
                            ErrorHandler.throwIfFatal(ex);
                            a.onError(ExceptionHelper.addValueAsLastCause(ex, value));
                            return;
                        }

                        r--;
                        emitted++;
                    }

                    // An unbounded request stays at Long.MAX_VALUE and is never reduced.
                    if (!unbounded && emitted != 0L) {
                        addAndGet(-emitted);
                    }
                } else {
                    unbounded = false;
                }

                synchronized (this) {
                    if (!missed) {
                        // Once drained with an unbounded request, later values bypass the queue.
                        if (unbounded && q.isEmpty()) {
                            bypassQueue = true;
                        }
                        emitting = false;
                        return;
                    }

                    // Another signal arrived during this pass; clearing missed and looping picks
                    // it up.
                    missed = false;
                }
            } while (true);
        }

        /**
         * Returns true when draining must stop; a disposed subscriber stops it silently. Example
         * with three values queued and an error stored: if delayError is false, the values are
         * cleared and onError is sent at once; if true, onError waits until the queue has been
         * emptied by requested emissions.
         */
        public boolean checkTerminated(boolean d, boolean empty, boolean delayError, final Subscriber<? super T> a) {
            if (a.isDisposed()) {
                queue.clear();
                return true;
            }

            if (d) {
                Throwable e = error;
                if (e != null && !delayError) {
                    queue.clear();
                    a.onError(e);
                    return true;
                }

                if (empty) {
                    if (e != null) {
                        a.onError(e);
                    } else {
                        a.onComplete();
                    }
                    return true;
                }
            }

            return false;
        }

        @Override
        public void request(long n) {
            // Negative counts are rejected; zero adds nothing but, after termination, still drains
            // so the terminal signal can reach the subscriber.
            if (n < 0) {
                throw new IllegalArgumentException("n >= 0 required");
            }
            if (n > 0) {
                BackpressureHelper.getAndAddRequest(this, n);
                drain();
            } else if (done) {
                drain();
            }
        }

        @Override
        public void call(Subscriber<? super T> s) {
            // The first subscriber wins the compareAndSet and gets this as both an added
            // subscription and its producer, so its requests reach request above; any later
            // subscriber gets IllegalStateException, even after the first has gone.
            if (actual.compareAndSet(null, s)) {
                s.add(this);
                s.setProducer(this);
            } else {
                s.onError(new IllegalStateException("Only a single subscriber is allowed"));
            }
        }

    }
}
