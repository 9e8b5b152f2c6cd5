/*
 * Runnable posted to the UI thread that copies the saved profile from preferences into the profile
 * preference and then refreshes the options.
 */
package unnamed;

import com.brisatra.slidefx.project.activities.ProjectOptionsActivity;

public final class ProjectOptionsRefreshTask implements Runnable {
    final ProjectOptionsActivity optionsActivity;

    public ProjectOptionsRefreshTask(ProjectOptionsActivity projectOptionsActivity) {
        this.optionsActivity = projectOptionsActivity;
    }

    @Override
    public final void run() {
        // Skips all work if the preference is not set up yet or the activity is finishing.
        if (ProjectOptionsActivity.getProfilePreference(this.optionsActivity) != null && !this.optionsActivity.isFinishing()) {
            ProjectOptionsActivity.getProfilePreference(this.optionsActivity).setValue(PreferencesHelper.readPreferences(this.optionsActivity).getProfile());
            this.optionsActivity.refreshProjectOptions();
        }
    }
}
