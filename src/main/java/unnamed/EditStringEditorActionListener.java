/*
 * Editor-action handler that turns the keyboard's Done action into a call to returnString on the
 * stored EditStringActivity.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.brisatra.slidefx.project.activities.EditStringActivity;

public final class EditStringEditorActionListener implements TextView.OnEditorActionListener {
  final EditStringActivity activity;

  public EditStringEditorActionListener(EditStringActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
    // Returning true marks Done as consumed. Any other action returns false, so the TextView keeps
    // its default handling for it.
    if (EditorInfo.IME_ACTION_DONE == actionId) {
      activity.returnString();
      return true;
    }
    return false;
  }
}
