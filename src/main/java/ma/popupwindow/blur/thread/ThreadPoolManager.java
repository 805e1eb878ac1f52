package ma.popupwindow.blur.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared background pool for work that must stay off the main thread.
 */
public class ThreadPoolManager {

    /**
     * At least two threads even on a single-core device; with four cores, four threads.
     */
    private static final int POOL_SIZE = Math.max(2, Runtime.getRuntime().availableProcessors());

    /**
     * A fixed pool with an unbounded queue: tasks beyond POOL_SIZE wait for a free thread instead
     * of being refused.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(POOL_SIZE, new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "popup-pool-" + count.getAndIncrement());
            // Pool threads never keep the process alive on their own.
            thread.setDaemon(true);
            return thread;
        }
    });

    private ThreadPoolManager() {
    }

    /**
     * Runs the task on one of the pool's threads.
     */
    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
