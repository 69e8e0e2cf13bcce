/*
 * Scheduled executor with an added call to suspend its tasks and a query for that state.
 */
package com.ads;

import java.util.concurrent.ScheduledExecutorService;

public interface SuspendableScheduler extends ScheduledExecutorService {
    public void suspendTasks();

    public boolean isSuspended();
}
