/*
 * Makes a preference click call ProjectOptionsActivity.openPrivacyPolicy with the preference's
 * context.
 */
package unnamed;

import android.preference.Preference;

import com.brisatra.slidefx.project.activities.ProjectOptionsActivity;

public final class ProjectOptionsThirdPrefListener implements Preference.OnPreferenceClickListener {
    final ProjectOptionsActivity optionsActivity;

    public ProjectOptionsThirdPrefListener(ProjectOptionsActivity projectOptionsActivity) {
        this.optionsActivity = projectOptionsActivity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        ProjectOptionsActivity.openPrivacyPolicy(preference.getContext());
        // Returning true marks the click as handled, so no further default handling runs.
        return true;
    }
}
