/*
 * Click handler that forwards any tap to ConfirmDialogActivity.confirmDialog for the stored
 * activity. Which view was clicked is ignored.
 */
package unnamed;

import android.view.View;

import com.brisatra.slidefx.project.activities.ConfirmDialogActivity;

public final class ConfirmDialogOkListener implements View.OnClickListener {
  final ConfirmDialogActivity activity;

  public ConfirmDialogOkListener(ConfirmDialogActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View v) {
    ConfirmDialogActivity.confirmDialog(activity);
  }
}
