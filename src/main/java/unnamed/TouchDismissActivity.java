package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.brisatra.slidefx.R;

/**
 * Activity that lets touch-outside dismiss the full screen activity.
 */
@SuppressLint("Registered")
public class TouchDismissActivity extends ResultActivity  {

  /**
   * If out of bounds touch received, cancel.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Only ACTION_DOWN is examined; other actions go to the superclass.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      int x = (int) event.getX();
      int y = (int) event.getY();

      int slop = ViewConfiguration.get(this).getScaledWindowTouchSlop();
      View w = getWindow().getDecorView();
      // Touch slop widens the window bounds, so touches just past the edge do not dismiss the
      // activity.
      boolean outsideWindow = (x < -slop ||
          y < -slop || x > (w.getWidth() + slop) || y > (w.getHeight() + slop));

      if (outsideWindow) {
        cancel();
        return true;
      }
    }
    return super.onTouchEvent(event);
  }

  /**
   * Closes the popup.
   */
  public void dismiss() {
    dismiss(true);
  }

  /**
   * Hides the popup; finishes it too when {@code finish} is set.
   */
  public void dismiss(boolean finish) {
    setContentVisible(false);
    if (finish) {
      cancel();
    }
  }

  public void close() {
    cancel();
  }

  public final void setContentVisible(boolean visible) {
    // Try to use android.R.id.content first, then fall back to root view:
    View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
    // Falls back to R.id.root only when the content view is missing; if both are missing, nothing
    // happens.
    if (contentView != null) {
      // INVISIBLE keeps the layout space; GONE would not.
      contentView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    } else {
      contentView = getWindow().getDecorView().findViewById(R.id.root);
      if (contentView != null) {
        contentView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
      }
    }
  }
}
