package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

/**
 * startActivityForResult wrapper helping to track results by request code.
 */
public final class ActivityRequest {

  private static final String X_REQUEST_IN_ACTION = "x-requestInAction";

  private int requestCode;
  private Activity activity;

  public ActivityRequest(Activity activity, Bundle savedState) {
    this.activity = activity;
    // -1 means no pending request, so a restored -1 or a missing key both mean idle.
    this.requestCode = savedState != null ? savedState.getInt(X_REQUEST_IN_ACTION, -1) : -1;
  }

  /**
   * Clear the active request state
   */
  public final void clear() {
    requestCode = -1;
    activity = null;
  }

  /**
   * Save the state of the last launched request
   *
   * @param savedState State object
   */
  public final void saveState(Bundle savedState) {
    if (savedState == null) {
      return;
    }
    savedState.putInt(X_REQUEST_IN_ACTION, requestCode);
  }

  /**
   * Start tracked activity for an expected result with a particular request code
   *
   * @param requestCode Request code expected
   * @param intent      Intent for to launch with startActivityForResult()
   * @return True if activity was launched, false if not
   */
  public final boolean startForResult(int requestCode, Intent intent) {
    // Only one request may be in flight; a second call while pending returns false without
    // launching.
    if (!activity.isFinishing() && !isPending()) {
      this.requestCode = requestCode;
      try {
        // Allow exceptions to propagate here
        activity.startActivityForResult(intent, this.requestCode);
        return true;
      } catch (ActivityNotFoundException e) {
        // The pending state is rolled back so that a missing target does not block later requests.
        this.requestCode = -1;
        throw new RuntimeException(e);
      }
    }
    return false;
  }

  /**
   * Whether an activity request is currently pending - being waited for
   *
   * @return True if activity is being waited on, false if not
   */
  public final boolean isPending() {
    return -1 != requestCode;
  }

  /**
   * Consume a request code from the launched activity request.
   *
   * @param requestCode Request code that was received in the handler of onActivityResult(). The request code will typically be
   *                    passed directly to this method from the return result.
   * @return True if request code was what was sent according to the internal state, false if not.
   */
  public final boolean consumeRequest(int requestCode) {
    // The pending state is cleared even on a mismatch, so a stray code cancels the tracked
    // request.
    boolean valid = requestCode == this.requestCode;
    this.requestCode = -1;
    return valid;
  }
}
