/*
 * Click handler that calls EditStringActivity.cancelDialog for the stored activity on every tap.
 * The clicked view is not read and no text is returned.
 */
package unnamed;

import android.view.View;

import com.brisatra.slidefx.project.activities.EditStringActivity;

public final class EditStringConfirmListener implements View.OnClickListener {
  final EditStringActivity activity;

  public EditStringConfirmListener(EditStringActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    EditStringActivity.cancelDialog(activity);
  }
}
