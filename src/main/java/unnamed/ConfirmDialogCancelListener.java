/*
 * Click handler that forwards any tap on its view to ConfirmDialogActivity.cancelDialog for the
 * activity given at construction. The clicked view is not read.
 */
package unnamed;

import android.view.View;

import com.brisatra.slidefx.project.activities.ConfirmDialogActivity;

public final class ConfirmDialogCancelListener implements View.OnClickListener {
  final ConfirmDialogActivity activity;

  public ConfirmDialogCancelListener(ConfirmDialogActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View v) {
    ConfirmDialogActivity.cancelDialog(activity);
  }
}
