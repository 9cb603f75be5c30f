/*
 * Holds a process-wide singleton that lazily creates two shared pools: a long pool with 50 core
 * and 100 max threads, and a short pool with 5 and 5. Each pool is wrapped in a ThreadPoolProxy
 * that builds its executor on its first execute. The create methods and execute are synchronized,
 * so concurrent first calls share one proxy and one executor.
 */
package com.fenlerix.firstaid.view;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {
    private ThreadPoolProxy longPoolProxy;

    private ThreadPoolManager() {
    }

    private static ThreadPoolManager instance = new ThreadPoolManager();

    public static ThreadPoolManager getInstance() {
        return instance;
    }

    public class ThreadPoolProxy {
        private int corePoolSize;
        private int maximumPoolSize;
        private long time;
        private ThreadPoolExecutor threadPool;
        /**
         * Queue capacity is 500, so threads above the core count start only once 500 tasks are
         * waiting. When the queue is full and the max threads are busy, the default policy throws
         * RejectedExecutionException.
         */
        private static final int workQueue = 500;

        public ThreadPoolProxy(int corePoolSize, int maximumPoolSize, long time) {
            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            this.time = time;
        }

        public synchronized void execute(Runnable r) {
            if (threadPool == null || threadPool.isShutdown()) {
                threadPool = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, time, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(workQueue));
            }
            // Idle threads, core ones included, exit after the 10 ms keep-alive, so an unused pool
            // holds no threads.
            threadPool.allowCoreThreadTimeOut(true);
            threadPool.execute(r);
        }


        /**
         * Removes r only while it is still queued; a task that is already running is not stopped.
         */
        public void cancel(Runnable r) {
            if (threadPool != null && !threadPool.isShutdown() && !threadPool.isTerminated()) {
                threadPool.remove(r);
            }
        }
    }

    public synchronized ThreadPoolProxy createLongThreadPool() {
        if (longPoolProxy == null) {
            longPoolProxy = new ThreadPoolProxy(50, 100, 10L);
        }
        return longPoolProxy;
    }

    private ThreadPoolProxy shortPoolProxy;

    public synchronized ThreadPoolProxy createShortThreadPool() {
        if (shortPoolProxy == null) {
            shortPoolProxy = new ThreadPoolProxy(5, 5, 10L);
        }

        return shortPoolProxy;
    }
}
