/*
 * Each command the StateHandler receives is processed on the HandlerThread created here, which
 * runs at background priority.
 */
package unnamed;

import android.os.HandlerThread;

/**
 * Runs a {@link StateHandler} on its own background looper thread.
 */
public final class CommandThread {

    public volatile StateHandler handler;

    public CommandThread(String name, StateListener listener,
            TaskExecutor executor, ResultCallback callback) {
        // The thread must be started before getLooper, which waits until the thread's looper
        // exists.
        HandlerThread thread = new HandlerThread(name, android.os.Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        handler = new StateHandler(thread.getLooper(),
                listener, executor, callback);
    }

}
