/*
 * Cancel handler for a dialog of ProjectActivity. It dismisses the dialog first and then finishes
 * the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.brisatra.slidefx.project.activities.ProjectActivity;

public final class ProjectCancelListener implements DialogInterface.OnCancelListener {
  final ProjectActivity activity;

  public ProjectCancelListener(ProjectActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    dialog.dismiss();
    activity.finish();
  }
}
