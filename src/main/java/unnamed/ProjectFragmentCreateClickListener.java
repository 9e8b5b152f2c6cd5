package unnamed;

import android.view.View;

import com.brisatra.slidefx.project.fragments.ProjectFragment;

/**
 * Forwards a click to the fragment's listener and does nothing when none is set.
 */
final public class ProjectFragmentCreateClickListener implements View.OnClickListener {
    final ProjectFragment typeSelector;

    public ProjectFragmentCreateClickListener(ProjectFragment typeSelector) {
        this.typeSelector = typeSelector;
    }

    @Override
    public final void onClick(View view) {
        if (ProjectFragment.getListener(this.typeSelector) != null) {
            ProjectFragment.getListener(this.typeSelector).openComposeMenu();
        }
    }
}
