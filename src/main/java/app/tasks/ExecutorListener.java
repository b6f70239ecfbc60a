/*
 * Adapts an OnCompleteListener to Listener: every completion, whatever its outcome, is handed to
 * the executor, which then calls the listener while holding this object's lock, so callbacks
 * through one wrapper never overlap.
 */
package app.tasks;

import api.Listener;
import api.OnCompleteListener;
import api.Task;

import java.util.concurrent.Executor;

public final class ExecutorListener implements Listener {
  private final Object lock = new Object();

  Executor executor;
  private OnCompleteListener listener;

  ExecutorListener(Executor executor, OnCompleteListener listener) {
    this.listener = listener;
    this.executor = executor;
  }

  @Override
  public final void onComplete(Task task) {
    this.executor.execute(
        new Runnable() {
          @Override
          public final void run() {
            synchronized (ExecutorListener.this.lock) {
              if (ExecutorListener.this.listener != null) {
                ExecutorListener.this.listener.onComplete(task);
              }
            }
          }
        });
  }
}
