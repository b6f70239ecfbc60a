/*
 * Supplies executors for tasks: a new thread pool sized from the processor count for background
 * work, and one shared executor that posts work to the Android main thread.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutors {

  private static final int cpuCount = Runtime.getRuntime().availableProcessors();
  /**
   * With 4 processors the core size is 5 and the maximum is 9.
   */
  private static final int corePoolSize = cpuCount + 1;
  private static final int maxPoolSize = (cpuCount * 2) + 1;

  private static final TaskExecutors instance = new TaskExecutors();

  private final Executor mainThreadExecutor = new MainThreadExecutor();

  public static ExecutorService newBackgroundExecutor() {
    ThreadPoolExecutor executor =
        new ThreadPoolExecutor(
            /* corePoolSize= */ corePoolSize,
            /* maximumPoolSize= */ maxPoolSize,
            /* keepAliveTime= */ 1,
            /* unit= */ TimeUnit.SECONDS,
            /* workQueue= */ new LinkedBlockingQueue<>());
    // Core threads also end after one idle second, so an unused pool keeps no threads. Because the
    // queue is unbounded, work waits in it once core threads are busy instead of growing the pool.
    executor.allowCoreThreadTimeOut(true);
    return executor;
  }

  public static Executor getMainThreadExecutor() {
    return instance.mainThreadExecutor;
  }

  static final class MainThreadExecutor implements Executor {
    @Override
    public final void execute(Runnable command) {
      new Handler(Looper.getMainLooper()).post(command);
    }
  }
}
