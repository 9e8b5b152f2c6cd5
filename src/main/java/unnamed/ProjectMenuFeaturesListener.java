/*
 * Click handler that opens FeaturesActivity from the project menu. It calls resumeMenuFromFeatures
 * before the launch and dismissMenuFromFeatures after it.
 */
package unnamed;

import android.view.View;

import com.brisatra.slidefx.project.activities.FeaturesActivity;
import com.brisatra.slidefx.project.activities.ProjectMenuActivity;

public final class ProjectMenuFeaturesListener implements View.OnClickListener {
  final ProjectMenuActivity activity;

  public ProjectMenuFeaturesListener(ProjectMenuActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    ProjectMenuActivity.resumeMenuFromFeatures(activity);
    FeaturesActivity.launch(activity);
    ProjectMenuActivity.dismissMenuFromFeatures(activity);
  }
}
