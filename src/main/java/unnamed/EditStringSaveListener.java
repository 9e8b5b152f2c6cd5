/*
 * Click handler that calls returnString on the stored EditStringActivity, the same call the Done
 * key makes through EditStringEditorActionListener.
 */
package unnamed;

import android.view.View;

import com.brisatra.slidefx.project.activities.EditStringActivity;

public final class EditStringSaveListener implements View.OnClickListener {
  final EditStringActivity activity;

  public EditStringSaveListener(EditStringActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.returnString();
  }
}
