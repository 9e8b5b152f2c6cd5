package unnamed;

import android.content.Context;
import android.os.PowerManager;
import android.os.Vibrator;

/**
 * Convenience class to hold the power lock ("don't sleep while running") for a component or an activity.
 * Client may acquire/release a wakelock.
 * Stale wakelocks could be detected with "adb shell dumpsys power".
 *
 */
public final class StayAliveHelper {
    private final PowerManager.WakeLock wakeLock;
    private final Vibrator vibrator;

    public StayAliveHelper(Context context) {
        this.wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "SlideFx:StayAliveLock");
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Acquires only when not held, so repeated calls never stack up wake lock counts.
     */
    public synchronized final void stayAwake() {
        if (!this.wakeLock.isHeld()) {
            this.wakeLock.acquire();
            // A short 33 ms vibration marks the start of keeping the device awake.
            this.vibrator.vibrate(33);
        }
    }

    public synchronized final void releaseAwake() {
        if (this.wakeLock.isHeld()) {
            // Triple-pulse pattern, played once (repeat -1), marks the release.
            this.vibrator.vibrate(new long[]{0, 33, 33, 33}, -1);
            try {
                // Release exceptions are swallowed so teardown continues even if the lock state
                // changed underneath.
                this.wakeLock.release();
            } catch (Exception ignore) {
            }
        }
    }
}
