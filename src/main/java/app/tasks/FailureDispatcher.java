/*
 * Adapts an OnFailureListener to Listener, passing the task's exception through the executor and
 * calling the listener under this object's lock so its callbacks never overlap.
 */
package app.tasks;

import api.Listener;
import api.OnFailureListener;
import api.Task;

import java.util.concurrent.Executor;

public final class FailureDispatcher implements Listener {
  private final Object lock = new Object();

  private OnFailureListener listener;
  private Executor executor;

  FailureDispatcher(Executor executor, OnFailureListener listener) {
    this.listener = listener;
    this.executor = executor;
  }

  @Override
  public final void onComplete(Task task) {
    // Successful tasks and cancelled ones are dropped here, so the listener hears only of failures
    // that were not cancellations.
    if (!task.isSuccessful() && !task.isCanceled()) {
      this.executor.execute(
          new Runnable() {
            @Override
            public final void run() {
              synchronized (FailureDispatcher.this.lock) {
                if (FailureDispatcher.this.listener != null) {
                  FailureDispatcher.this.listener.onFailure(task.getException());
                }
              }
            }
          });
    }
  }
}
