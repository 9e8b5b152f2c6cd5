/*
 * Click handler that starts ProjectComposeActivity and then calls
 * ProjectComposeMenuActivity.dismissOnStart.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brisatra.slidefx.project.activities.ProjectComposeActivity;
import com.brisatra.slidefx.project.activities.ProjectComposeMenuActivity;

public final class ProjectComposeMenuNewListener implements View.OnClickListener {
  final ProjectComposeMenuActivity activity;

  public ProjectComposeMenuNewListener(ProjectComposeMenuActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // The Intent is built from the application context but started from the activity, so it
    // launches within the activity's task.
    activity.startActivity(new Intent(activity.getApplicationContext(), ProjectComposeActivity.class));
    ProjectComposeMenuActivity.dismissOnStart(activity);
  }
}
