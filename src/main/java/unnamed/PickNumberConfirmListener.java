/*
 * Confirm handler that wraps the activity's current number in a result Intent under the key
 * "brisatra.pickNumberDialog.number" and finishes the dialog with it. A caller must read that
 * exact key.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brisatra.slidefx.project.activities.PickNumberDialogActivity;

public final class PickNumberConfirmListener implements View.OnClickListener {
  final PickNumberDialogActivity activity;

  public PickNumberConfirmListener(PickNumberDialogActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    final Intent result = new Intent();
    result.putExtra("brisatra.pickNumberDialog.number", activity.number);
    activity.finishWithResult(result);
  }
}
