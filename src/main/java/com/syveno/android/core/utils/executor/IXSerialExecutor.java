package com.syveno.android.core.utils.executor;

import com.syveno.android.core.common.IXLog;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs its tasks one at a time, in the order given, on one background thread. A task that throws
 * is logged and the next task still runs.
 */
public class IXSerialExecutor implements Executor {
    /**
     * One worker at most, with a FIFO queue, so tasks never overlap and keep their order. The
     * worker ends when idle and a new one starts with the next task.
     */
    private final ThreadPoolExecutor worker;

    private IXSerialExecutor() {
        worker = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "ix-serial");
                t.setDaemon(true);
                return t;
            }
        });
        worker.allowCoreThreadTimeOut(true);
    }

    /**
     * Each call gives a new executor with its own queue.
     */
    public static IXSerialExecutor newInstance() {
        return new IXSerialExecutor();
    }

    @Override
    public void execute(final Runnable task) {
        if (task == null) {
            throw new NullPointerException("task");
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Exception e) {
                    String name = task instanceof IXRunnable ? ((IXRunnable) task).getName() : String.valueOf(task);
                    IXLog.d("IXSerialExecutor task " + name + " failed: " + e);
                    if (IXLog.isDebuggable()) e.printStackTrace();
                }
            }
        });
    }
}
