/*
 * Defers building an Observable until subscription: each call runs the factory, reports a factory
 * failure to the subscriber through ErrorHandler, and otherwise subscribes the wrapped subscriber
 * to the new Observable.
 */
package com.ads;

public final class OnSubscribeDefer<T> implements Observable.OnSubscribe<T> {

   public final Func0< ? extends Observable< ? extends T > > factory;

   public OnSubscribeDefer(Func0< ? extends Observable< ? extends T > > factory) {
      this.factory = factory;
   }

   @Override
   public void call(Subscriber< ? super T > subscriber) {
      Observable< ? extends T > observable;

      try {
         observable = factory.call();
      } catch (Throwable t) {
         ErrorHandler.handleError(t, subscriber);
         return;
      }
      observable.subscribe(SafeSubscriber.wrap(subscriber));
   }
}
