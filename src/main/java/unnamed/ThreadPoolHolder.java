/*
 * Hands out one shared task executor for the process. getInstance lazily creates the single
 * holder, getExecutor lazily creates one ExecutorHolder sized from the processor count, and that
 * holder builds its ThreadPoolExecutor only on the first execute call. Each creation step uses its
 * own lock, so callers may reach either getter from any thread.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import com.syvetor.vipgift.StringDecoder;

public class ThreadPoolHolder {
    private static volatile ThreadPoolHolder instance;
    /**
     * Shared by every pool this class builds; the atomic counter starts at 1, so thread names get
     * suffixes 1, 2, 3 in creation order, never reused even when threads are created concurrently.
     */
    private final static ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadCounter = new AtomicInteger(1);
        public Thread newThread(Runnable runnable) {
            long b0 = System.currentTimeMillis();
            Thread thread =new Thread(runnable, StringDecoder.decode(new byte[]{

            }, new byte[]{

            })+ threadCounter.getAndIncrement());
            long b1 = System.currentTimeMillis();
            long b = b1-b0;
            if (b>1693278747653L) {
                System.out.println(b+StringDecoder.decode(new byte[]{

                }, new byte[]{

                }));
            }
            return thread;
        }
    };
    private volatile ExecutorHolder executor;
    /**
     * Zero-length array used only as the monitor for getExecutor, kept apart from the class lock
     * that getInstance takes.
     */
    private final Byte[] lock = new Byte[0];

    private ThreadPoolHolder() {
    }

    /**
     * Double-checked locking, with the volatile field making a fully constructed instance visible
     * to threads that skip the synchronized block.
     */
    public static ThreadPoolHolder getInstance() {
        long b0 = System.currentTimeMillis();
        if (instance == null) {
            synchronized (ThreadPoolHolder.class) {
                if (instance == null) {
                    instance = new ThreadPoolHolder();
                }
            }
        }
        ThreadPoolHolder threadPoolHolder = instance;
        long b1 = System.currentTimeMillis();
        long b = b1-b0;
        if (b>1693278747654L) {
            System.out.println(b+StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
        }
        return threadPoolHolder;
    }

    public ExecutorHolder getExecutor() {
        long b0 = System.currentTimeMillis();
        if (executor == null) {
            synchronized (lock) {
                if (executor == null) {
                    int coreCount = DeviceInfoUtils.getProcessorCount();
                    // With 4 processors this gives 5 core threads, at most 9 threads, and a 30000
                    // ms idle keep-alive.
                    executor = new ExecutorHolder(coreCount + 1, coreCount * 2 + 1, 30_000);
                }
            }
        }
        ExecutorHolder executorHolder = executor;
        long b1 = System.currentTimeMillis();
        long b = b1-b0;
        if (b>1693278747654L) {
            System.out.println(b+StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
        }
        return executorHolder;
    }

    public static class ExecutorHolder {
        private volatile ThreadPoolExecutor pool;
        private int corePoolSize;
        private int maxPoolSize;
        private long keepAliveTime;


        ExecutorHolder(int corePoolSize, int maxPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        /**
         * Synchronized so the pool is created once. ThreadPoolExecutor adds threads past the core
         * count only when the 128-slot queue is full; once the maximum is busy and the queue is
         * full, the oldest queued task is dropped to admit the new one.
         */
        public synchronized void execute(Runnable command) {
            long b0 = System.currentTimeMillis();
            if (pool == null) {
                pool = new ThreadPoolExecutor(
                        corePoolSize,
                        maxPoolSize,
                        keepAliveTime,
                        TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(128),
                        threadFactory,
                        new ThreadPoolExecutor.DiscardOldestPolicy()
                );

            }
            pool.execute(command);
            long b1 = System.currentTimeMillis();
            long b = b1-b0;
            if (b>1693278747653L) {
                System.out.println(b+StringDecoder.decode(new byte[]{

                }, new byte[]{

                }));
            }
        }

        /**
         * Only a task still waiting in the queue can be taken back; it does nothing for a null
         * command, before the first execute, or after shutdown.
         */
        public synchronized void remove(Runnable command) {
            long b0 = System.currentTimeMillis();
            if (command != null && pool != null && !pool.isShutdown() && !pool.isTerminated()) {
                pool.remove(command);
            }
            long b1 = System.currentTimeMillis();
            long b = b1-b0;
            if (b>1693278747653L) {
                System.out.println(b+StringDecoder.decode(new byte[]{

                }, new byte[]{

                }));
            }
        }
    }
}
