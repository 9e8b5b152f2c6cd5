/*
 * Forwards a click to the ProjectFragment listener's openThemeHome, and does nothing when the
 * fragment has no listener.
 */
package unnamed;

import android.view.View;

import com.brisatra.slidefx.project.fragments.ProjectFragment;

final public class ProjectFragmentThemeClickListener implements View.OnClickListener {
    final ProjectFragment fragment;

    public ProjectFragmentThemeClickListener(ProjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (ProjectFragment.getListener(this.fragment) != null) {
            ProjectFragment.getListener(this.fragment).openThemeHome();
        }
    }
}
