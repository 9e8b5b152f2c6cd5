/*
 * Dialog button handler for ProjectActivity. Any button, whatever its which value, dismisses the
 * dialog and finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.brisatra.slidefx.project.activities.ProjectActivity;

public final class ProjectDialogClickListener implements DialogInterface.OnClickListener {
  final ProjectActivity activity;

  public ProjectDialogClickListener(ProjectActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.finish();
  }
}
