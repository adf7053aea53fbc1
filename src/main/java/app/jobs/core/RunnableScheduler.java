/*
 * Delays and cancels Runnables on the main thread's Handler; getDefault returns a new instance on
 * each call, and cancel removes every pending post of that same Runnable.
 */
package app.jobs.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs delayed work on the main thread.
 */
public class RunnableScheduler {

  public final Handler handler = new Handler(Looper.getMainLooper());

  public static RunnableScheduler getDefault() {
    return new RunnableScheduler();
  }

  public void scheduleWithDelay(long delayInMillis, Runnable runnable) {
    handler.postDelayed(runnable, delayInMillis);
  }

  public void cancel(Runnable runnable) {
    handler.removeCallbacks(runnable);
  }
}
