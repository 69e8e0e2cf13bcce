/*
 * Checks three pieces of the project's reactive-stream types by driving them by hand: a
 * UnicastSubject that buffers for a single subscriber, OnSubscribeDefer that builds a source per
 * subscription, and AllMatchOperator that reduces a stream to one boolean. Recorder is the
 * downstream subscriber and keeps every signal, so each test compares what arrived and how often.
 */
package com.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class RxStreamsTest {

    /** Records what a stream sends it. */
    static final class Recorder<T> extends Subscriber<T> {
        final List<T> values = new ArrayList<>();
        final List<Throwable> errors = new ArrayList<>();
        int completions;

        @Override
        public void onNext(T value) {
            values.add(value);
        }

        @Override
        public void onError(Throwable e) {
            errors.add(e);
        }

        @Override
        public void onCompleted() {
            completions++;
        }
    }

    @Test
    public void unicastSubjectBuffersForItsOneSubscriberAndDeliversAsRequested() {
        int[] terminations = {0};
        UnicastSubject<String> subject = UnicastSubject.createWithOnTerminate(16, () -> terminations[0]++);
        subject.onNext("a");
        subject.onNext("b");
        subject.onNext("c");
        assertFalse(subject.hasObservers());

        Recorder<String> subscriber = new Recorder<>();
        // Demand set before subscribing is honoured: one of the three buffered items arrives.
        subscriber.request(1);
        subject.subscribe(subscriber);
        assertTrue(subject.hasObservers());
        assertEquals(List.of("a"), subscriber.values);
        // Two more requested, so the rest of the buffer drains in order.
        subscriber.request(2);
        assertEquals(List.of("a", "b", "c"), subscriber.values);

        // A repeated completion and a late item are dropped: one completion, one run of the
        // terminate action, values unchanged.
        subject.onComplete();
        subject.onComplete();
        subject.onNext("late");
        assertEquals(1, subscriber.completions);
        assertEquals(1, terminations[0]);
        assertEquals(List.of("a", "b", "c"), subscriber.values);

        Recorder<String> second = new Recorder<>();
        // A second subscriber is refused with IllegalStateException through onError, not by a
        // throw.
        subject.subscribe(second);
        assertTrue(second.errors.get(0) instanceof IllegalStateException);
    }

    @Test
    public void deferRunsItsFactoryPerSubscriberAndHandsItsFailureOn() {
        int[] calls = {0};
        Observable<Integer> deferred = new Observable<>(new OnSubscribeDefer<Integer>(() -> {
            // The factory runs once per subscribe, so the first subscriber sees 1 and the second
            // 2.
            int n = ++calls[0];
            return new Observable<Integer>(s -> {
                s.onNext(n);
                s.onCompleted();
            });
        }));
        Recorder<Integer> first = new Recorder<>();
        Recorder<Integer> second = new Recorder<>();
        deferred.subscribe(first);
        deferred.subscribe(second);
        assertEquals(List.of(1), first.values);
        assertEquals(List.of(2), second.values);
        assertEquals(1, second.completions);

        Observable<Integer> failing = new Observable<>(new OnSubscribeDefer<Integer>(() -> {
            throw new IllegalStateException("no source");
        }));
        Recorder<Integer> third = new Recorder<>();
        // A factory that throws reaches the subscriber as onError with its message, and no value
        // comes.
        failing.subscribe(third);
        assertEquals("no source", third.errors.get(0).getMessage());
        assertTrue(third.values.isEmpty());
    }

    @Test
    public void filterOperatorAnswersWhetherEveryItemPasses() {
        AllMatchOperator<Integer> allEven = new AllMatchOperator<>(n -> n % 2 == 0);

        Recorder<Boolean> yes = new Recorder<>();
        Subscriber<? super Integer> source = allEven.call(yes);
        source.onNext(2);
        source.onNext(4);
        source.onCompleted();
        assertEquals(List.of(true), yes.values);
        assertEquals(1, yes.completions);

        Recorder<Boolean> no = new Recorder<>();
        source = allEven.call(no);
        source.onNext(2);
        // The 3 fails the test: false goes out with completion at once and the upstream subscriber
        // is disposed, so the 4 and the later completion are ignored.
        source.onNext(3);
        source.onNext(4);
        source.onCompleted();
        assertEquals(List.of(false), no.values);
        assertEquals(1, no.completions);
        assertTrue(source.isDisposed());
    }
}
