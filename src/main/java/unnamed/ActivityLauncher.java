package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Activity Launcher helping to track activity start calls to avoid repetitions
 */
public final class ActivityLauncher {
  public boolean started;
  public Activity activity;

  /**
   * Create an Activity launcher
   * @param host Host of the activity launcher
   */
  public ActivityLauncher(Activity host) {
    this.activity = host;
    started = false;
  }

  /**
   * Call startActivity on the calling activity with the intent provided
   * @param intent Intent of activity to start
   * @return True if starting activity returned successfully
   */
  public final boolean startOnce(Intent intent) {
    // The local variable shadows the field; it reports only whether this call made the first
    // start.
    boolean started = false;
    if (!activity.isFinishing() && !this.started) {
      started = true;
      this.started = true;
      // A null intent still uses up the single start.
      if (intent != null) {
        activity.startActivity(intent);
      }
    }
    return started;
  }
}
