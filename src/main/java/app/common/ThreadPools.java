/*
 * Provides shared executors: a scheduled pool with nine core threads and a cached pool that submit
 * feeds. Threads come from NamedThreadFactory, which names them by prefix and counter, makes them
 * non-daemon at normal priority and installs a handler that discards uncaught exceptions. Two more
 * pools are built in the static block but kept in no field.
 */
package app.common;

import android.text.TextUtils;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadPools {

    public static final ScheduledThreadPoolExecutor scheduledExecutor;
    public static final ThreadPoolExecutor cachedExecutor;

    static {
        int publicCount = Runtime.getRuntime().availableProcessors();
        scheduledExecutor = new ScheduledThreadPoolExecutor(9, new NamedThreadFactory("time"));

        // A cached pool of up to 50 threads with a 30-second timeout; rejected tasks are dropped
        cachedExecutor = new ThreadPoolExecutor(0, 50, 30L, TimeUnit.SECONDS, new SynchronousQueue<>(), new NamedThreadFactory("cahche"), new RejectedExecutionHandler() {
            // Because the SynchronousQueue holds no tasks, rejection happens as soon as all 50
            // threads are busy; the 51st concurrent task ends up here.
            @Override
            public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            }
        });

        // 固定大小的线程池，创建后未被保存
        new ThreadPoolExecutor(publicCount, publicCount, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(10), new NamedThreadFactory("fix"), new RejectedExecutionHandler() {
            @Override
            public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            }
        });

        // 只有一个线程的线程池，创建后未被保存
        new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(100), new NamedThreadFactory("single"), new RejectedExecutionHandler() {
            @Override
            public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            }
        });
    }

    /**
     * Runs the task on the cached pool; for a task that runs, the Future's get() reports any
     * exception it threw as an ExecutionException.
     */
    public static Future submit(Runnable task) {
        return cachedExecutor.submit(task);
    }

    public static final class NamedThreadFactory implements ThreadFactory {

        public final ThreadGroup threadGroup;
        public final AtomicInteger threadNumber;
        public final String prefix;

        public NamedThreadFactory(String namePrefix) {
            // groupNumber is new for each factory, so it always contributes 1: the "time" factory
            // gives prefix "ut1000-time-1-" and threads "ut1000-time-1-1", "ut1000-time-1-2", and
            // so on; an empty prefix gives "ut1000-1-".
            AtomicInteger groupNumber = new AtomicInteger(1);
            this.threadNumber = new AtomicInteger(1);
            SecurityManager sm = System.getSecurityManager();
            // Threads join the security manager's group when one is installed, otherwise the group
            // of the thread constructing the factory.
            threadGroup = (sm != null) ? sm.getThreadGroup() : Thread.currentThread().getThreadGroup();
            prefix = (TextUtils.isEmpty(namePrefix) ? new StringBuilder("ut1000-") : new StringBuilder("ut1000-").append(namePrefix).append("-")).append(groupNumber.getAndIncrement()).append("-").toString();
        }

        @Override
        public final Thread newThread(Runnable r) {
            // A stack size of 0 leaves the size to the platform; the daemon flag and priority
            // inherited from the creating thread are reset below.
            Thread t = new Thread(threadGroup, r, prefix + threadNumber.getAndIncrement(), 0L);
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            t.setUncaughtExceptionHandler(new NoOpUncaughtHandler());
            return t;
        }
    }
}
