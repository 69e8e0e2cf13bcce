package com.ads;

import javax.annotation.concurrent.ThreadSafe;

/**
 * Source of the current time.
 */

@ThreadSafe
public interface Clock {
  /**
   * Long.MAX_VALUE stands for no timeout.
   */
  long NO_TIMEOUT = Long.MAX_VALUE;

  long now();
}
