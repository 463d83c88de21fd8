/*
 * Runs background tasks on a single shared cached thread pool and tracks each one by an integer id
 * so it can be cancelled. post starts the pool on first use, drops finished futures from the map,
 * submits the task and returns the future's hash code as its id. stop and clear cancel tasks by
 * that id. All state is static and shared by every caller.
 */
package com.mobile.app.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class TaskExecutor {
    private static ExecutorService mExecutorService;
    private static Map<Integer, Future> mTaskMap = new HashMap<Integer, Future>();


    public static void init() {
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
            clear();
        }

    }

    public static void clear() {
        Collection<Future> collection = mTaskMap.values();
        if (collection.size() > 0) {
            // Iterates over a copy because stop removes entries from the same map.
            for (Future future : new ArrayList<Future>(collection)) {
                stop(future.hashCode());
            }
        }
    }

    public static Integer post(Runnable task) {
        if (mExecutorService == null) {
            TaskExecutor.init();
        }
        // 移除已经结束的任务
        for (Iterator<Future> it = mTaskMap.values().iterator(); it.hasNext(); ) {
            if (it.next().isDone()) {
                it.remove();
            }
        }
        Future future = mExecutorService.submit(task);
        Integer taskId = future.hashCode();
        // A later future with the same hash code replaces the earlier entry.
        mTaskMap.put(future.hashCode(), future);
        return taskId;
    }

    public static void stop(Integer taskId) {
        Future future = mTaskMap.get(taskId);
        if (future != null) {
            mTaskMap.remove(taskId);

            if (!future.isDone() && !future.isCancelled() && mExecutorService != null) {
                // cancel(true) also interrupts the task's thread if the task is running.
                future.cancel(true);
            }
        }
    }
}
