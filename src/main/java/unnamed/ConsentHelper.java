/*
 * Decides whether the stored video profile must be rewritten, and saves it when needed. It saves
 * when the stored id does not resolve to itself among the presets. It also saves when the id names
 * a high-definition preset and the feature check returns false. It returns true exactly when it
 * saved.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class ConsentHelper {
    public static boolean needsConsentUpdate(Context context) {
        new EventRegistration(null);
        ArrayList<MediaProfile> presets = VideoPresets.getPresets(false);
        String profile = PreferencesHelper.readPreferences(context).getProfile();
        String resolvedId = VideoPresets.resolveId(profile, presets);
        boolean changed;
        // A case-insensitive match means the stored profile resolves to itself; any other
        // resolution forces a save.
        if(profile.equalsIgnoreCase(resolvedId)) {
            changed = false;
            if(VideoPresets.findPreset(resolvedId, presets).highDefinition && !EventRegistration.isFeatureEnabled()) {
                changed = true;
                PreferencesHelper.saveProfile(context);
            }
        }
        else {
            changed = true;
            PreferencesHelper.saveProfile(context);
        }

        return changed;
    }
}
