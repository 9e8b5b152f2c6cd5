/*
 * Click handler that finishes the stored ProjectComposeActivity on any tap.
 */
package unnamed;

import android.view.View;

import com.brisatra.slidefx.project.activities.ProjectComposeActivity;

public final class ProjectComposeCloseListener implements View.OnClickListener {
  final ProjectComposeActivity activity;

  public ProjectComposeCloseListener(ProjectComposeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.finish();
  }
}
