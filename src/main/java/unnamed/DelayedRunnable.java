/*
 * Runs the task on this thread's looper 500 ms after the latest schedule(); each call cancels the
 * pending run first, so rapid calls collapse into one.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Wait a bit and run runnable.
 */
public final class DelayedRunnable implements Handler.Callback {
  public Handler handler = new Handler(this);
  public Runnable task;

  public DelayedRunnable(Runnable r) {
    task = r;
  }

  public final void schedule() {
    cancel();
    handler.postDelayed(task, 500);
  }

  public final void cancel() {
    // A null token removes every pending callback and message on this handler.
    handler.removeCallbacksAndMessages(null);
  }

  @Override
  public final boolean handleMessage(Message msg) {
    return false;
  }
}
