/*
 * A process-wide flag, volatile so a write on one thread is seen on others.
 */
package com.ads

/** Whether the user is at the device: 1 once the screen was unlocked. */
object ScreenStatusManager {
    @Volatile
    var userPresent = 0
}
