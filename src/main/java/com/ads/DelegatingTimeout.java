package com.ads;

import java.util.concurrent.TimeUnit;

/**
 * A timeout that is temporarily applied to another timeout, whose previous settings can be
 * restored afterwards.
 */
public final class DelegatingTimeout extends IoTimeout {
  private IoTimeout delegate;
  private long savedTimeoutNanos;
  private boolean hadDeadline;
  private long savedDeadlineNanos;

  /** When {@code delegate} has its timeouts changed, this restores them. */
  public void pushTimeouts() {
    delegate.timeout(savedTimeoutNanos, TimeUnit.NANOSECONDS);
    if (hadDeadline) {
      delegate.deadlineNanoTime(savedDeadlineNanos);
    } else {
      delegate.clearDeadline();
    }
  }

  /** Set the delegate on which to apply timeouts. */
  public void setDelegate(IoTimeout delegate) {
    this.delegate = delegate;

    hadDeadline = delegate.hasDeadline();
    // -1 is never applied, because hadDeadline guards its use.
    savedDeadlineNanos = hadDeadline ? delegate.deadlineNanoTime() : -1;

    savedTimeoutNanos = delegate.timeoutNanos();
    delegate.timeout(minTimeout(savedTimeoutNanos, this.timeoutNanos()), TimeUnit.NANOSECONDS);

    if (hadDeadline && this.hasDeadline()) {
      delegate.deadlineNanoTime(Math.min(this.deadlineNanoTime(), savedDeadlineNanos));
    } else if (this.hasDeadline()) {
      delegate.deadlineNanoTime(this.deadlineNanoTime());
    }
  }
}
