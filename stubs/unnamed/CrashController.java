// Stand-in for Fabric Crashlytics (io.fabric / com.crashlytics, not served by a public registry; the
// service is gone). Nothing leaves the machine: recorded exceptions and keys go to the local log.
// CrashController stands for com.crashlytics.android.core.CrashlyticsController.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class CrashController {
    public final Worker worker = new Worker();
    /** Last attributes written by a WriteAttributesTask. */
    final Map<String, String> savedAttributes = new HashMap<>();

    /**
     * Runs the controller's tasks in order on the caller's thread; a failing task is logged and
     * dropped so that reporting never throws into the app.
     */
    public static final class Worker {
        public void submit(Runnable task) {
            run(task);
        }

        public void schedule(Runnable task) {
            run(task);
        }

        private synchronized void run(Runnable task) {
            try {
                task.run();
            } catch (Throwable t) {
                android.util.Log.w("CrashController", "task failed", t);
            }
        }
    }
}
