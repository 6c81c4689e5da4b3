/*
 * Shared executors held in static fields. ioExecutor hands each task straight to a thread, up to
 * 256 at once, with no queue. buriedExecutor queues tasks without limit and runs them one at a
 * time.
 */
package app.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {

    /**
     * Numbers the IO threads IO-0, IO-1 and so on.
     */
    public static final AtomicInteger threadCounter = new AtomicInteger(0);
    // 空闲 10 秒后线程将会停止
    public static ExecutorService ioExecutor = new ThreadPoolExecutor(
            0, 256, 10, TimeUnit.SECONDS, new SynchronousQueue<>(),
            runnable -> new Thread(runnable, "IO-" + threadCounter.getAndIncrement())
    );

    // 空闲 1 秒后线程将会停止
    public static ExecutorService buriedExecutor = new ThreadPoolExecutor(
            0, 1, 1, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(),
            runnable -> new Thread(runnable, "Buried-Thread")
    );

    /**
     * Holds one running task and one waiting; a third submission while both are taken throws
     * RejectedExecutionException through AbortPolicy.
     */
    public static ExecutorService installCheckExecutor = new ThreadPoolExecutor(
            0, 1, 1, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(1),
            runnable -> new Thread(runnable, "Install-Game-Checker"),
            new ThreadPoolExecutor.AbortPolicy()
    );
    /**
     * One core thread named Scheduler runs all delayed and periodic tasks in turn.
     */
    public static ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(
            1,
            runnable -> new Thread(runnable, "Scheduler")
    );
}
