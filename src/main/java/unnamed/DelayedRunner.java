/*
 * Repeats a task every 100 ms on the handler built with the runner: start runs it at once on the
 * calling thread, and stop cancels the pending repeat.
 */
package unnamed;

import android.os.Handler;

public final class DelayedRunner
{
    Handler handler = new Handler();
    final int delayMillis = 100;
    private Runnable task;

    public DelayedRunner( final Runnable runnable )
    {
        this.task = new DelayedRunnable2( this, runnable );
    }

    public final void start()
    {
        this.task.run();
    }

    public final void stop()
    {
        this.handler.removeCallbacks( this.task );
    }
}
