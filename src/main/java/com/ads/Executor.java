package com.ads;

import java.util.concurrent.ExecutorService;

/**
 * A service for executing asynchronous {@linkplain Runnable} tasks.
 */
public interface Executor extends ExecutorService {
}
