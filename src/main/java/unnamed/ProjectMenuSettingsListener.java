/*
 * Click handler that calls ProjectOptionsActivity.rateApp with the clicked view's context. It
 * calls resumeMenuFromRateUs before that call and dismissMenuFromRateUs after it.
 */
package unnamed;

import android.view.View;

import com.brisatra.slidefx.project.activities.ProjectMenuActivity;
import com.brisatra.slidefx.project.activities.ProjectOptionsActivity;

public final class ProjectMenuSettingsListener implements View.OnClickListener {
  final ProjectMenuActivity activity;

  public ProjectMenuSettingsListener(ProjectMenuActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    ProjectMenuActivity.resumeMenuFromRateUs(activity);
    ProjectOptionsActivity.rateApp(v.getContext());
    ProjectMenuActivity.dismissMenuFromRateUs(activity);
  }
}
