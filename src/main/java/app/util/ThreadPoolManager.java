/*
 * Lazily created holder for shared executors: a fixed pool of five threads, a single-thread
 * executor, a cached pool and a scheduled pool of four threads. It also has a helper that posts
 * work to an Activity's UI thread.
 */
package app.util;

import android.app.Activity;
import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ThreadPoolManager {
    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    public static volatile ThreadPoolManager instance;

    /**
     * Every pool is created when the singleton is built, whether or not it is ever used.
     */
    public ExecutorService fixedThreadPool = Executors.newFixedThreadPool(5);
    public ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    public ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
    public ScheduledExecutorService scheduledThreadPool;

    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    public ThreadPoolManager() {
        scheduledThreadPool = createScheduledThreadPool();
    }

    public final ScheduledExecutorService createScheduledThreadPool() {
        return Executors.newScheduledThreadPool(4);
    }

    public ExecutorService getCachedThreadPool() {
        // Only the cached pool is rebuilt after a shutdown; the other pools are never recreated.
        if (cachedThreadPool == null || cachedThreadPool.isShutdown()) {
            cachedThreadPool = Executors.newCachedThreadPool();
        }
        return cachedThreadPool;
    }

    public static void runOnUiThread(Context context, Runnable runnable) {
        // Non-Activity contexts and finishing activities drop the runnable without running it.
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                ((Activity) context).runOnUiThread(runnable);
            }
        }
    }
}
