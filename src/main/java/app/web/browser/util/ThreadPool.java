/*
 * Runs tasks one at a time on a lazily created single-thread executor, making a new one whenever
 * the current one is missing or shut down; null tasks are ignored.
 */
package app.web.browser.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class  ThreadPool {
    private ExecutorService threadPoolExecutor;

    public ThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
    }

    public void execute(Runnable runnable) {
        if (null == runnable) {
            return;
        }
        if (threadPoolExecutor == null || threadPoolExecutor.isShutdown()) {
            threadPoolExecutor = Executors.newSingleThreadExecutor();
        }
        threadPoolExecutor.execute(runnable);
    }
}
