/*
 * Touch listener that starts plus-button repeating on ACTION_DOWN and stops it on ACTION_UP or
 * ACTION_CANCEL. Without the CANCEL case, an interrupted gesture would leave repeating switched
 * on.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brisatra.slidefx.project.activities.PickNumberDialogActivity;

public final class PickNumberIncrementTouchListener implements View.OnTouchListener {
  final PickNumberDialogActivity activity;

  public PickNumberIncrementTouchListener(PickNumberDialogActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    // Only DOWN, UP and CANCEL change the state. A CANCEL event releases it like UP.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      activity.setPlusRepeating(true);
    }
    else if (MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()) {
      activity.setPlusRepeating(false);
    }
    // Returning false leaves the event unconsumed, so the view still handles it normally, clicks
    // included.
    return false;
  }
}
