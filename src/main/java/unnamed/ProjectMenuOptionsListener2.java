/*
 * On click, calls resumeMenuFromSendEmail on the menu activity, has ProjectOptionsActivity send a
 * support email using the clicked view's context, and then calls dismissMenuFromSendEmail.
 */
package unnamed;

import android.view.View;

import com.brisatra.slidefx.project.activities.ProjectMenuActivity;
import com.brisatra.slidefx.project.activities.ProjectOptionsActivity;

public final class ProjectMenuOptionsListener2 implements View.OnClickListener {
    final ProjectMenuActivity menuActivity;

    public ProjectMenuOptionsListener2(ProjectMenuActivity projectMenuActivity) {
        this.menuActivity = projectMenuActivity;
    }

    @Override
    public final void onClick(View view) {
        ProjectMenuActivity.resumeMenuFromSendEmail(this.menuActivity);
        ProjectOptionsActivity.sendSupportEmail(view.getContext());
        ProjectMenuActivity.dismissMenuFromSendEmail(this.menuActivity);
    }
}
