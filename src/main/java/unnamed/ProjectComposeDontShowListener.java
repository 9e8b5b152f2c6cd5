/*
 * Click handler for the compose hint. It copies the dontShowAgain checkbox state into the
 * activity's hint settings and then calls startComposer.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.brisatra.slidefx.R;
import com.brisatra.slidefx.project.activities.ProjectComposeActivity;

public final class ProjectComposeDontShowListener implements View.OnClickListener {
  final ProjectComposeActivity activity;

  public ProjectComposeDontShowListener(ProjectComposeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    CheckBox cb = (CheckBox)activity.findViewById(R.id.dontShowAgainCheckBox);
    // The flag is stored before startComposer is called, so the settings already hold the checkbox
    // state when that call runs.
    ProjectComposeActivity.getHintState(activity).dontShowAgain = cb.isChecked();
    activity.startComposer();
  }
}
