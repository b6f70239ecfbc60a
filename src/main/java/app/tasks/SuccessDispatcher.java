/*
 * Adapts an OnSuccessListener to Listener, passing the task's result through the executor and
 * calling the listener under this object's lock so its callbacks never overlap.
 */
package app.tasks;

import api.Listener;
import api.OnSuccessListener;
import api.Task;

import java.util.concurrent.Executor;

public final class SuccessDispatcher implements Listener {
  private final Object lock = new Object();

  private OnSuccessListener listener;
  private Executor executor;

  SuccessDispatcher(Executor executor, OnSuccessListener listener) {
    this.listener = listener;
    this.executor = executor;
  }

  @Override
  public final void onComplete(Task task) {
    // Failed and cancelled tasks are ignored, so getResult is read only from a task that
    // succeeded.
    if (task.isSuccessful() && !task.isCanceled()) {
      this.executor.execute(
          new Runnable() {
            @Override
            public final void run() {
              synchronized (SuccessDispatcher.this.lock) {
                if (SuccessDispatcher.this.listener != null) {
                  SuccessDispatcher.this.listener.onSuccess(task.getResult());
                }
              }
            }
          });
    }
  }
}
