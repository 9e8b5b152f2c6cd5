// Stand-in for Fabric Crashlytics (io.fabric / com.crashlytics, not served by a public registry; the
// service is gone). Nothing leaves the machine: recorded exceptions and keys go to the local log.
// LogExceptionTask stands for Crashlytics' task that writes a non-fatal exception.
package unnamed;

import java.util.Date;

public final class LogExceptionTask implements Runnable {
    private final CrashController controller;
    private final Date date;
    private final Thread thread;
    private final Throwable throwable;

    public LogExceptionTask(CrashController controller, Date date, Thread thread, Throwable throwable) {
        this.controller = controller;
        this.date = date;
        this.thread = thread;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        android.util.Log.w("CrashReporter", "non-fatal at " + date.getTime() + " on " + thread.getName(), throwable);
    }
}
