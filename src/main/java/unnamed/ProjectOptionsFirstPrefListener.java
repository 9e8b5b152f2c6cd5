/*
 * Makes a preference click send a support email through ProjectOptionsActivity, using the
 * preference's own context.
 */
package unnamed;

import android.preference.Preference;

import com.brisatra.slidefx.project.activities.ProjectOptionsActivity;

public final class ProjectOptionsFirstPrefListener implements Preference.OnPreferenceClickListener {
    final ProjectOptionsActivity optionsActivity;

    public ProjectOptionsFirstPrefListener(ProjectOptionsActivity projectOptionsActivity) {
        this.optionsActivity = projectOptionsActivity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        ProjectOptionsActivity.sendSupportEmail(preference.getContext());
        // Returning true marks the click as handled.
        return true;
    }
}
