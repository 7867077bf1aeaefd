/*
 * One shared cached thread pool, for fire-and-forget runnables and for callables whose Future the
 * caller can wait on.
 */
package jnjs.bidding.util;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 广告/竞价用的线程池。不限线程数：竞价在池中运行并等待同一池中提交的请求。
 */
public class ThreadPoolHelper {
    /**
     * A cached pool creates threads on demand, so tasks that wait on other tasks in the same pool
     * cannot starve it.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void runOnThreadPool(Runnable runnable) {
        executor.execute(runnable);
    }

    public static <T> Future<T> runOnThreadPool(Callable<T> callable) {
        return executor.submit(callable);
    }
}
