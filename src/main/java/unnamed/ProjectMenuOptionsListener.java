/*
 * Click handler that opens ProjectOptionsActivity from the project menu. It calls
 * resumeMenuFromOptions before the launch and dismissMenuFromOptions after it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brisatra.slidefx.project.activities.ProjectMenuActivity;
import com.brisatra.slidefx.project.activities.ProjectOptionsActivity;

public final class ProjectMenuOptionsListener implements View.OnClickListener {
  final ProjectMenuActivity activity;

  public ProjectMenuOptionsListener(ProjectMenuActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    ProjectMenuActivity.resumeMenuFromOptions(activity);
    // The Intent uses the clicked view's context, while the launch goes through the menu activity.
    activity.startActivity(new Intent(v.getContext(), ProjectOptionsActivity.class));
    ProjectMenuActivity.dismissMenuFromOptions(activity);
  }
}
