/*
 * Vetoes a preference change whose new value names a high-definition video preset while
 * EventRegistration reports the feature as disabled. In that case it opens the features screen and
 * shows an unlock toast instead.
 */
package unnamed;

import android.content.Context;
import android.preference.Preference;

import com.brisatra.slidefx.R;
import com.brisatra.slidefx.project.activities.FeaturesActivity;
import com.brisatra.slidefx.project.activities.ProjectOptionsActivity;

public final class ProjectOptionsHdPrefChangeListener implements Preference.OnPreferenceChangeListener {
    final ProjectOptionsActivity optionsActivity;

    public ProjectOptionsHdPrefChangeListener(ProjectOptionsActivity projectOptionsActivity) {
        this.optionsActivity = projectOptionsActivity;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        Context context = preference.getContext();
        // The new value is cast to String and looked up in the preset list built with false.
        if (VideoPresets.findPreset((String) obj, VideoPresets.getPresets(false)).highDefinition && !EventRegistration.isFeatureEnabled()) {
            FeaturesActivity.launch(this.optionsActivity);
            ProjectOptionsActivity.setToast(this.optionsActivity, ToastUtil.showToastById(context, R.string.toast_unlock_hd, false));
            // Returning false keeps the old preference value.
            return false;
        }
        return true;
    }
}
