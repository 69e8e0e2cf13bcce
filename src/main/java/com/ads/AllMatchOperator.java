/*
 * Turns an upstream of T into a single Boolean for actual. onNext tests each item with predicate,
 * and the first false, an error or completion settles the answer. done guards all three paths, so
 * only the first outcome is passed on. The answer goes through s, which is installed as actual's
 * producer. parent is added to actual before it is returned for upstream to feed.
 */
package com.ads;

/**
 * Emits false as soon as an item fails the predicate, otherwise true on completion.
 */
public final class AllMatchOperator<T> implements Observable.Operator<Boolean,T>{
    public final Predicate<? super T,Boolean> predicate;

    public AllMatchOperator(Predicate<? super T, Boolean> predicate) {
        this.predicate = predicate;
    }

    @Override public Subscriber<? super T> call(final Subscriber<? super Boolean> actual) {
        // s is built around actual and carries the single Boolean result.
        final SingleDelayedProducer<? super Boolean> s = new SingleDelayedProducer<>(actual);

        Subscriber<T> parent = new Subscriber<T>() {

            public boolean done;

            @Override
            public void onNext(T t) {
                if (done) {
                    return;
                }

                Boolean b;

                try {
                    b = predicate.call(t);
                } catch (Throwable ex) {
                    // A throwing predicate goes to ErrorHandler with the failing item, and the
                    // method returns without setting done.
                    ErrorHandler.handleError(ex, this, t);
                    return;
                }

                if(!b){
                    done = true;
                    s.onNext(false);
                    // After the first false, no later item or completion can change the answer.
                    // unsubscribe stops upstream, and done drops anything already in flight.
                    unsubscribe();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!done) {
                    done = true;
                    actual.onError(e);
                } else {
                    // Once a result has gone out, a late error goes to Plugins rather than
                    // downstream, so downstream sees at most one outcome.
                    Plugins.onError(e);
                }
            }

            @Override
            public void onCompleted() {
                if (!done) {
                    done = true;
                    // An empty source completes without any item failing, so it yields true.
                    s.onNext(true);
                }
            }

        };

        actual.add(parent);

        actual.setProducer(s);

        return parent;
    }
}
