/*
 * Runs submitted tasks on a thread pool that names its threads with a running counter, and execute
 * hands each task straight to that pool.
 */
package com.dorvovan.oaf.apiv3.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class JobExecutor implements Executor {
    private final ThreadPoolExecutor threadPoolExecutor;

    public JobExecutor() {
        // The queue has no bound, so once three threads are running, extra tasks wait in it and
        // the pool does not grow toward five.
        this.threadPoolExecutor = new ThreadPoolExecutor(3, 5, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new JobThreadFactory());
    }

    @Override
    public void execute(Runnable runnable) {
        this.threadPoolExecutor.execute(runnable);
    }

    static class JobThreadFactory implements ThreadFactory {
        private int counter = 0;

        private JobThreadFactory() {
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // Threads are named android_0, android_1 and so on, in the order the pool creates
            // them.
            return new Thread(runnable, "android_" + counter++);
        }
    }
}
