package app.web.browser.util;

/**
 * 共用的后台线程池
 */
public class ThreadPools {
    private static ThreadPool threadProxyPool;

    public static synchronized ThreadPool getThreadProxyPool() {
        if (threadProxyPool == null) {
            threadProxyPool = new ThreadPool(3, 3, 5000L);
        }
        return threadProxyPool;
    }
}
