package com.syveno.android.core.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds the shared background pool.
 */
public class ExecutorManager {
    private static final int POOL_SIZE = 4;

    private static final ExecutorManager instance = new ExecutorManager();

    /**
     * The shared pool: a few daemon threads and an unbounded queue, so execute never rejects a
     * task. Tasks may run in any order and at the same time.
     */
    public final ThreadPoolExecutor thread_pool_executor;

    private ExecutorManager() {
        final AtomicInteger count = new AtomicInteger();
        thread_pool_executor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "ix-pool-" + count.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        });
        // Idle workers end, so an unused pool holds no threads.
        thread_pool_executor.allowCoreThreadTimeOut(true);
    }

    public static ExecutorManager getInstance() {
        return instance;
    }
}
