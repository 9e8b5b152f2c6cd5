/*
 * Runs one render job as a foreground service, turning control calls and progress callbacks into a
 * readable progress report and a rate-limited status-bar notification. Control methods check the
 * current numbered state, then ask the worker thread's handler for a new one. The worker reports
 * each change back through onStateChanged, which stores the state and updates the ETA estimator,
 * the wake lock and the notification. Progress events are copied into reportData and rendered into
 * progressReport under the reportData lock, which also guards the estimator. Cancellation and
 * disposal block the caller on their own locks until onStateChanged signals them, and disposal
 * drops the service, worker, payload and notification references.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import com.brisatra.slidefx.R;
import com.brisatra.slidefx.composer.activities.ControlActivity;

/**
 * An instance of a running rendering service.
 * This is a state machine which is driven through its worker thread.
 */
public class EncodingService implements RenderJob, StateListener, ResultCallback {
    /**
     * Minimum gap between progress notifications, and the gap throttle() sleeps up to before a
     * state notification.
     */
    private static final int UPDATE_INTERVAL_MS = 250;

    private NoBindService service;
    private CommandThread worker;
    private Object payload;
    private Notification notification;
    private NotificationManager notificationManager;
    private PendingIntent contentIntent;
    /**
     * Uptime of the last posted notification, read by getTimeSinceNotify to rate-limit updates.
     */
    private long lastNotifyTime = 0;

    /**
     * Raw progress from onProgress; its monitor also guards progressReport and etaEstimator.
     */
    private final ReportData reportData; // must be synchronized
    private final ProgressReport progressReport; // must be synchronized

    /**
     * After construction, written only through setState, which onStateChanged calls.
     */
    private volatile int state;
    private final Object cancelLock;
    private boolean cancelled; // must be synchronized with cancelLock
    private final Object disposeLock;
    private boolean disposed; // must be synchronized with disposeLock
    private StayAliveHelper stayAlive;
    /**
     * First error passed to onError; later errors are dropped.
     */
    private volatile Throwable error;
    private final EtaEstimator etaEstimator; // must be synchronized with reportData
    /**
     * Counts encoding events per lap; its toString yields the FPS figure shown in the report.
     */
    private final FpsCounter fpsCounter;

    public EncodingService(NoBindService service, TaskExecutor executor, Object payload) {
        this.service = service;
        this.payload = payload;
        this.reportData = new ReportData();
        this.progressReport = new ProgressReport();
        this.state = 0;
        // Cancellation helper:
        this.cancelLock = new Object();
        this.cancelled = false;
        // Disposal helper:
        this.disposeLock = new Object();
        this.disposed = false;
        this.stayAlive = new StayAliveHelper(this.service);
        this.error = null;
        this.etaEstimator = new EtaEstimator();
        this.fpsCounter = new FpsCounter();

        // The channel must exist on API 26+ before the builder posts under the "encoding_service"
        // id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            CharSequence name = "Video Encoding Service";
            String description = "SlideFX video generation and encoding service";
            android.app.NotificationChannel channel = new android.app.NotificationChannel("encoding_service", name,
                    android.app.NotificationManager.IMPORTANCE_DEFAULT);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.setDescription(description);

            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            android.app.NotificationManager notificationManager =
                    (android.app.NotificationManager) this.service.getSystemService(Context.NOTIFICATION_SERVICE);
            assert notificationManager != null;
            notificationManager.createNotificationChannel(channel);
        }

        // Create an explicit intent for an Activity in your app
        Intent intent = new Intent(this.service, ControlActivity.class);
        // FLAG_UPDATE_CURRENT keeps a single pending intent for request code 0 and refreshes its
        // extras; FLAG_IMMUTABLE is required from API 31.
        this.contentIntent = PendingIntent.getActivity(this.service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        this.notificationManager = (NotificationManager) this.service.getSystemService(Context.NOTIFICATION_SERVICE);

        // The builder must be set before showNotification, which fills it and stores the result in
        // notification for startForeground.
        this.notificationBuilder = new NotificationCompat.Builder(this.service, "encoding_service");
        showNotification("Starting...");
        this.service.startForeground(FOREGROUND_NOTIFICATION_ID, notification);
        // Counts the startup notification as the last one, so progress updates in the next 250 ms
        // are held back.
        this.lastNotifyTime = SystemClock.uptimeMillis();
        this.worker = new CommandThread("SlideFx.service", this, executor, this);
    }

    /**
     * Allowed from states 1, 2 or 3; takes the wake lock before asking for state 2, and the
     * stopping states in onStateChanged release it.
     */
    @Override
    public void start() {
        final int state = getState2();
        switch (state) {
        case 1:
        case 2:
        case 3:
            this.stayAlive.stayAwake();
            this.worker.handler.requestState(2); // running
            return;
        default:
            throw new RuntimeException("run() in invalid state '" + StateNames.stateName(state) + "'");
        }
    }

    /**
     * Only a running job (state 2) may be paused; the worker is asked for state 3.
     */
    @Override
    public void pause2() {
        final int state = getState2();
        if (state != 2) {
            throw new RuntimeException("pause() in invalid state '" + StateNames.stateName(state) + "'");
        }
        this.worker.handler.requestState(3); // paused
    }

    /**
     * From states 1 to 3 asks the worker for state 6 and blocks until onStateChanged marks the job
     * cancelled or the long wait times out.
     */
    @Override
    public void resume() {
        final int state = getState2();
        switch (state) {
        case 1:
        case 2:
        case 3:
            this.worker.handler.requestState(6); // cancelled
            awaitCancelled();
            return;
        default:
            throw new RuntimeException("cancel() in invalid state '" + StateNames.stateName(state) + "'");
        }
    }

    /**
     * In states 2 or 3 the job is first cancelled and awaited; states 1, 4, 5 and 6 go straight to
     * disposal. The caller then blocks until onStateChanged handles state 7 or the wait times out;
     * an interrupt ends the wait early.
     */
    @Override
    public void cancel2() {
        final int state = getState2();
        switch (state) {
        case 1:
        case 4:
        case 5:
        case 6:
            break;

        case 2:
        case 3:
            this.worker.handler.requestState(6); // cancelled
            awaitCancelled();
            break;

        default:
            throw new RuntimeException("dispose() in invalid state '" + StateNames.stateName(state) + "'");
        }
        this.worker.handler.requestState(7); // disposed
        synchronized (this.disposeLock) {
            if (!this.disposed) {
                try {
                    this.disposeLock.wait(100000000L);
                } catch (InterruptedException ignored) {
                }
            }
        }
    }

    @Override
    public int getState() {
        return getState2();
    }

    /**
     * Rebuilds progressReport from reportData and returns that same shared instance. A caller
     * passing the sequence number it last saw gets null when nothing new arrived; a negative
     * argument always forces a rebuild, as onProgress does with -1.
     */
    @Override
    public Object getFrame(long which) {
        synchronized (this.reportData) {
            if (which >= 0 && which == this.reportData.a) {
                return null;
            }
            this.progressReport.a = this.reportData.a;
            // 333: encoding progress event
            if (333 == this.reportData.b) {
                this.progressReport.b = "Encoding";
                // Scales reportData.d so that 100000 maps to 100 percent, e.g. 25000 gives 25.0.
                this.progressReport.c = ((float) this.reportData.d / 100000) * 100;
                // update ETA:
                final EtaEstimator estimator = this.etaEstimator;
                final float progress = this.progressReport.c;
                // While unpaused, the first sample after resuming stamps resumeTime, the very
                // first sample fixes firstPercent, and each sample moves lastPercent.
                if (!estimator.paused) {
                    if (estimator.resumeTime < 0) {
                        estimator.resumeTime = System.currentTimeMillis();
                    }
                    if (!estimator.hasFirstSample) {
                        estimator.firstPercent = progress;
                        estimator.hasFirstSample = true;
                    }
                    estimator.lastPercent = progress;
                }
                this.fpsCounter.frames++;
                if (estimator.hasFirstSample) {
                    // Elapsed time is the seconds banked by earlier pauses plus the current
                    // running stretch.
                    final float running = !estimator.paused ? estimator.runningSeconds() : 0;
                    final float elapsed = estimator.elapsedSeconds + running;
                    // estimate only after enough time has passed
                    if (elapsed > 5) {
                        // Linear extrapolation: first 10, last 40 and 12 s elapsed give remaining
                        // 60 and done 30, so 60 * 12 / 30 = 24 s.
                        float remaining = estimator.totalPercent - estimator.lastPercent;
                        if (remaining < 0) {
                            remaining = 0;
                        }
                        final float done = estimator.lastPercent - estimator.firstPercent;
                        if (done > 0) {
                            // While done is 0, etaSeconds keeps its earlier value.
                            estimator.etaSeconds = remaining * elapsed / done;
                        }
                    }
                }
                // A negative ETA means no estimate yet, since the estimator starts at -1, so the
                // detail text stays empty.
                final float eta = estimator.etaSeconds;
                if (eta < 0) {
                    this.progressReport.d = "";
                } else {
                    final int secondsLeft = (int) eta;
                    String text;
                    // Below one second the truncated value is 0 and the text reads Finished.
                    if (secondsLeft == 0) {
                        text = "Finished";
                    } else {
                        int minutes = (secondsLeft / 60);
                        int hours = minutes/ 60;
                        text = "";
                        // With hours, minutes are shown modulo 60, e.g. 3725 s gives 62 minutes
                        // and "1 hour 2 minutes left".
                        if (hours > 0) {
                            text += String.valueOf(hours);
                            if (1 == hours % 10) {
                                text += " hour ";
                            } else {
                                text += " hours ";
                            }
                            minutes %= 60;
                            if (1 == minutes) {
                                text += String.valueOf(minutes) + " minute";
                            } else {
                                text += String.valueOf(minutes) + " minutes";
                            }
                        } else {
                            // Under an hour the minute count is rounded up, so 30 s shows "1
                            // minute left" and 125 s shows "3 minutes left".
                            ++minutes;
                            if (minutes > 0) {
                                if (1 == minutes) {
                                    text += String.valueOf(minutes) + " minute";
                                } else {
                                    text += String.valueOf(minutes) + " minutes";
                                }
                            }
                        }
                        text += " left";
                    }

                    // Reading fpsCounter here also closes its lap once more than 2 s have passed.
                    this.progressReport.d = text + ", " + this.fpsCounter + " FPS";
                }
            } else {
                // Any event other than 333 shows an indefinite state, with c negative so
                // buildStatusText omits the percentage.
                this.progressReport.b = "Please wait..";
                this.progressReport.c = -1;
            }
        }

        return this.progressReport;
    }

    @Override
    public Throwable getError() {
        return getError2();
    }

    @Override
    public Object getResult() {
        return this.payload;
    }

    /**
     * Storing the state first lets the control methods' guards see it. States 0 to 2 only unpause
     * the estimator; resumeTime is restamped by the next encoding sample in getFrame.
     */
    @Override
    public void onStateChanged(int state) {
        setState(state);
        switch (state) {
        case 0:
        case 1:
        case 2:
            synchronized (this.reportData) {
                final EtaEstimator estimator = this.etaEstimator;
                if (estimator.paused) {
                    estimator.paused = false;
                }
            }
            return;
        // Each stopping state banks elapsed time, spaces its notification at least 250 ms after
        // the previous one, posts it and drops the wake lock.
        case 3: // paused
            pauseEstimator();
            throttle();
            updateNotification("PAUSED " + buildStatusText());
            this.stayAlive.releaseAwake();
            break;
        case 4: // finished
            pauseEstimator();
            throttle();
            updateNotification("Finished");
            this.stayAlive.releaseAwake();
            break;
        case 5: // failed
            pauseEstimator();
            throttle();
            updateNotification("Failed");
            this.stayAlive.releaseAwake();
            break;
        case 6: // cancelled
            pauseEstimator();
            throttle();
            updateNotification("Cancelled");
            this.stayAlive.releaseAwake();
            // Wakes a caller in awaitCancelled; the flag covers the case where this runs before
            // the caller starts waiting.
            synchronized (this.cancelLock) {
                this.cancelled = true;
                this.cancelLock.notify();
            }
            break;
        case 7: // disposed
            {
                // Quits the worker's looper and signals the waiter in cancel2, then removes the
                // notification, leaves the foreground and clears references.
                final CommandThread thread = this.worker;
                thread.handler.getLooper().quit();
                thread.handler = null;
                thread.handler = null;
                synchronized (this.disposeLock) {
                    this.disposed = true;
                    this.disposeLock.notify();
                }
                // Cancel the notification
                this.notificationManager.cancel(FOREGROUND_NOTIFICATION_ID);
                this.lastNotifyTime = SystemClock.uptimeMillis();
                this.service.stopForeground(true);
                this.worker = null;
                this.service = null;
                this.payload = null;
                this.notification = null;
                this.notificationManager = null;
                this.contentIntent = null;
                this.stayAlive.releaseAwake();
                this.stayAlive = null;
            }
            break;
        default:
            break;
        }
    }

    /**
     * Only a running job can finish; the worker is asked for state 4.
     */
    @Override
    public void onFinished() {
        final int state = getState2();
        if (state != 2) {
            throw new RuntimeException("finish() in invalid state '" + StateNames.stateName(state) + "'");
        }
        this.worker.handler.requestState(4); // finished
    }

    /**
     * The error is recorded before the state check, so it is kept even when the call throws. From
     * state 2 the worker is asked for state 5; in states 5 and 6 nothing more happens.
     */
    @Override
    public void onError(Throwable err) {
        recordError(err);
        final int state = getState2();
        switch (state) {
        default:
            throw new RuntimeException("fail() in invalid state '" + StateNames.stateName(state) + "': " + err);
        case 2:
            this.worker.handler.requestState(5); // failed
            break;
        case 5:
            break;
        case 6:
            break;
        }
    }

    /**
     * Stores the raw event under the reportData lock and bumps the sequence number, so
     * getFrame(-1) renders a fresh report.
     */
    @Override
    public void onProgress(int event, int args, int which, Object payload) {
        synchronized (this.reportData) {
            this.reportData.b = event;
            this.reportData.c = args;
            this.reportData.d = which;
            this.reportData.e = payload;
            ++this.reportData.a; // sequential number (for progress update timestamp)
            getFrame(-1L);
            // Updates within 250 ms of the last notification are dropped unless progress has
            // reached 100 percent; that one sleeps out the rest of the interval, with the lock
            // still held, so it is posted rather than lost.
            if (getTimeSinceNotify() < UPDATE_INTERVAL_MS) {
                if (this.progressReport.c < 100.f) {
                    return; // ignored
                }
                throttle();
            }
            updateNotification(this.progressReport.b + buildStatusText());
        }
    }

    private void pauseEstimator() {
        synchronized (this.reportData) {
            final EtaEstimator estimator = this.etaEstimator;
            estimator.pause();
        }
    }

    /**
     * Gives e.g. " (42.50%) 3 minutes left, 12 FPS", or only the detail text when progress is
     * negative.
     */
    private String buildStatusText() {
        synchronized (this.reportData) {
            final float progress = this.progressReport.c;
            return ((progress < 0) ? "" : (" (" + String.format("%.2f", progress) + "%)")) + " " + this.progressReport.d;
        }
    }

    /* Internal stuff */

    private synchronized void recordError(Throwable error) {
        // Keeps only the first error, so later reports don't replace it.
        if (this.error == null) {
            this.error = error;
        }
    }

    private synchronized Throwable getError2() {
        return this.error;
    }

    /* Status Bar Notification Functions */

    private NotificationCompat.Builder notificationBuilder;
    /**
     * One id for startForeground, notify and cancel, so each update replaces the foreground
     * notification.
     */
    private static final int FOREGROUND_NOTIFICATION_ID = 333;

    /**
     * Reuses the single builder, so each call changes only the text, and stores the built
     * notification for startForeground and notify.
     */
    private Notification showNotification(String text) {
        final NotificationCompat.Builder builder = this.notificationBuilder
                .setSmallIcon(R.drawable.slidefx_notification_icon).setContentTitle("SlideFX").setContentText(text)
                .setOnlyAlertOnce(true);
        builder.setContentIntent(this.contentIntent);
        builder.setPriority(NotificationCompat.PRIORITY_LOW);
        builder.setCategory(NotificationCompat.CATEGORY_PROGRESS);
        return this.notification = this.notificationBuilder.build();
    }

    private void updateNotification(String text) {
        showNotification(text);
        this.notificationManager.notify(FOREGROUND_NOTIFICATION_ID, this.notification);
        this.lastNotifyTime = SystemClock.uptimeMillis();
    }

    /**
     * Uses uptime, matching how lastNotifyTime is stamped.
     */
    private long getTimeSinceNotify() {
        return SystemClock.uptimeMillis() - this.lastNotifyTime;
    }

    /**
     * Sleeps the calling thread until 250 ms have passed since the last notification, e.g. 150 ms
     * if it was 100 ms ago; below API 24 it returns at once.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private void throttle() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        final long delay = UPDATE_INTERVAL_MS - getTimeSinceNotify();
        if (delay > 0) {
            SystemClock.sleep(delay);
        }
    }

    /* The state machine implementation comes here */

    private synchronized void setState(int state) {
        // Synchronized like getState2, so reads and writes share this object's monitor.
        this.state = state;
    }

    private synchronized int getState2() {
        return this.state;
    }

    /**
     * Returns at once if cancelled is already set; otherwise waits for onStateChanged(6) or
     * 100000000 ms, about 27.8 hours.
     */
    private void awaitCancelled() {
        synchronized (this.cancelLock) {
            if (!this.cancelled) {
                try {
                    this.cancelLock.wait(100000000L);
                } catch (InterruptedException ignored) {
                }
            }
        }
    }
}
