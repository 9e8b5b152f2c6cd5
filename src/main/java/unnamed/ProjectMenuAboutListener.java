/*
 * Handles a click on the About entry of the project menu. In this order, it calls
 * resumeMenuFromAbout, starts ProjectAboutActivity from the clicked view's context, and then calls
 * dismissMenuFromAbout.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brisatra.slidefx.project.activities.ProjectAboutActivity;
import com.brisatra.slidefx.project.activities.ProjectMenuActivity;

public final class ProjectMenuAboutListener implements View.OnClickListener {
    final ProjectMenuActivity menuActivity;

    public ProjectMenuAboutListener(ProjectMenuActivity projectMenuActivity) {
        this.menuActivity = projectMenuActivity;
    }

    @Override
    public final void onClick(View view) {
        ProjectMenuActivity.resumeMenuFromAbout(this.menuActivity);
        this.menuActivity.startActivity(new Intent(view.getContext(), ProjectAboutActivity.class));
        ProjectMenuActivity.dismissMenuFromAbout(this.menuActivity);
    }
}
