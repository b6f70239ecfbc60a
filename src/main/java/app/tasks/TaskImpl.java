/*
 * A task is completed once, by setResult or setException, and until then its listeners wait in a
 * list guarded by one lock. Each add method wraps its callback in a dispatcher together with an
 * executor. The variants without an executor use a direct executor, so callbacks run on the
 * completing thread, or on the adding thread if the task is already complete.
 */
package app.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import api.DirectExecutors;
import api.Listener;
import api.OnCompleteListener;
import api.OnFailureListener;
import api.OnSuccessListener;
import api.Task;

public final class TaskImpl extends Task {

  private final Object lock = new Object();

  private List listeners = new ArrayList<Listener>();

  private boolean completed;
  private volatile boolean cancelled;

  private Object result;

  private Exception exception;

  /**
   * Completion is read and the listener queued under one lock, so a listener is either listed
   * before notifyListeners runs or, if the task had already completed, is called here outside the
   * lock.
   */
  private Task enqueueListener(Listener listener) {
    boolean completedLocal;
    synchronized (this.lock) {
      completedLocal = this.isComplete();
      if (!completedLocal) {
        this.listeners.add(listener);
      }
    }
    if (completedLocal) {
      listener.onComplete(this);
    }
    return this;
  }

  /**
   * Runs with the lock held, from setResult or setException; if a listener throws, the loop stops
   * and the exception, wrapped when checked, leaves the setter.
   */
  private void notifyListeners() {
    synchronized (this.lock) {
      for (Object value : listeners) {
        try {
          Listener listener = (Listener) value;
          listener.onComplete(this);
        } catch (RuntimeException e1) {
          throw e1;
        } catch (Exception e1) {
          throw new RuntimeException(e1);
        }
      }
      // The list is not needed again because completed is already true, so enqueueListener no
      // longer adds to it.
      this.listeners = null;
    }
  }

  @Override
  public final Task addOnCompleteListener(OnCompleteListener listener) {
    return this.addCompleteListener(DirectExecutors.directExecutor(), listener);
  }

  @Override
  public final Task addOnFailureListener(OnFailureListener listener) {
    return this.addFailureListener(DirectExecutors.directExecutor(), listener);
  }

  @Override
  public final Task addOnSuccessListener(OnSuccessListener listener) {
    return this.addSuccessListener(DirectExecutors.directExecutor(), listener);
  }

  @Override
  public final Exception getException() {
    synchronized (this.lock) {
      return this.exception;
    }
  }

  @Override
  public final Object getResult() {
    synchronized (this.lock) {
      // A stored exception is rethrown wrapped; before completion, result is still null.
      if (this.exception != null) {
        throw new RuntimeException(this.exception);
      }

      return this.result;
    }
  }

  @Override
  public final boolean isCanceled() {
    return cancelled;
  }

  @Override
  public final boolean isComplete() {
    synchronized (this.lock) {
      return completed;
    }
  }

  @Override
  public final boolean isSuccessful() {
    synchronized (this.lock) {
      return this.completed && !this.isCanceled() && this.exception == null;
    }
  }

  public final void setException(Exception exception) {
    synchronized (this.lock) {
      // Only the first of setResult or setException takes effect and later calls are ignored;
      // passing null here leaves the task counted as successful with a null result.
      if (!this.completed) {
        this.completed = true;
        this.exception = exception;
        this.lock.notifyAll();
        this.notifyListeners();
      }
    }
  }

  public final void setResult(Object result) {
    synchronized (this.lock) {
      if (!this.completed) {
        this.completed = true;
        this.result = result;
        this.lock.notifyAll();
        this.notifyListeners();
      }
    }
  }

  public final Task addCompleteListener(Executor executor, OnCompleteListener listener) {
    return this.enqueueListener(new ExecutorListener(executor, listener));
  }

  public final Task addFailureListener(Executor executor, OnFailureListener listener) {
    return this.enqueueListener(new FailureDispatcher(executor, listener));
  }

  public final Task addSuccessListener(Executor executor, OnSuccessListener listener) {
    return this.enqueueListener(new SuccessDispatcher(executor, listener));
  }
}
