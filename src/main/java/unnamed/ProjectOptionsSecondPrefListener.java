/*
 * Makes a preference click call ProjectOptionsActivity.rateApp with the preference's context.
 */
package unnamed;

import android.preference.Preference;

import com.brisatra.slidefx.project.activities.ProjectOptionsActivity;

public final class ProjectOptionsSecondPrefListener implements Preference.OnPreferenceClickListener {
    final ProjectOptionsActivity optionsActivity;

    public ProjectOptionsSecondPrefListener(ProjectOptionsActivity projectOptionsActivity) {
        this.optionsActivity = projectOptionsActivity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        ProjectOptionsActivity.rateApp(preference.getContext());
        // Returning true tells the preference framework the click was handled.
        return true;
    }
}
