/*
 * Forwards settings-change events from the EventCallback interface to the options activity, which
 * refreshes its project options.
 */
package unnamed;

import com.brisatra.slidefx.project.activities.ProjectOptionsActivity;

public final class ProjectOptionsCallback implements EventCallback {
    final ProjectOptionsActivity optionsActivity;

    public ProjectOptionsCallback(ProjectOptionsActivity projectOptionsActivity) {
        this.optionsActivity = projectOptionsActivity;
    }

    @Override
    public final void onSettingsChanged() {
        this.optionsActivity.refreshProjectOptions();
    }
}
