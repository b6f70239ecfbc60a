/*
 * Static helpers around Task: reading a finished task's outcome, refusing to run on the Android
 * main thread, running a Callable on an executor as a task, and a listener that releases a
 * one-count latch on either outcome.
 */
package app.tasks;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import api.OnFailureListener;
import api.OnSuccessListener;
import api.Task;
import api.TaskCompletionSource;

public final class Tasks {

  /**
   * Does not wait; a task that is not successful throws an ExecutionException carrying its
   * getException value.
   */
  public static Object getResultOrThrow(Task task) throws ExecutionException {
    if (!task.isSuccessful()) {
      throw new ExecutionException(task.getException());
    } else {
      return task.getResult();
    }
  }

  public static void checkNotMainThread(String reason) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      throw new IllegalStateException(reason);
    }
  }

  /**
   * Returns at once; an exception thrown by the callable, or by execute itself, ends in
   * setException instead of reaching the caller.
   */
  public final Task callAsync(Executor executor, Callable callable) {
    TaskCompletionSource source = new TaskCompletionSource();
    try {
      executor.execute(
          new Runnable() {
            @Override
            public final void run() {
              try {
                source.setResult(callable.call());
              } catch (Exception e1) {
                source.setException(e1);
              }
            }
          });
    } catch (Exception e) {
      source.setException(e);
    }
    return source.getTask();
  }

  public static final class BlockingListener implements OnFailureListener, OnSuccessListener {
    /**
     * Counted down by whichever outcome arrives, so a waiting thread can await it and then read
     * the task.
     */
    public final CountDownLatch latch = new CountDownLatch(1);

    @Override
    public final void onFailure(Exception exception) {
      latch.countDown();
    }

    @Override
    public final void onSuccess(Object result) {
      latch.countDown();
    }
  }
}
