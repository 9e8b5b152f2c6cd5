/*
 * Creates preference readers and writers, and stores the default video profile with a prefix.
 * saveProfile takes the default id from VideoPresets. It uses the "acc." prefix only when
 * acceleration is set to something other than none, acceleration control is on, and a prefixed
 * preset exists.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class PreferencesHelper {
    public static final PreferenceReader readPreferences(Context context) {
        return new PreferenceReader(context);
    }

    public static final PreferenceWriter writePreferences(Context context) {
        return new PreferenceWriter(context);
    }

    public static void saveProfile(Context context) {
        ArrayList<MediaProfile> profiles = VideoPresets.getPresets(false);
        String profile = VideoPresets.defaultId(profiles);
        PreferenceReader reader = readPreferences(context);
        String acceleration = reader.getEncodeAcceleration();
        if(acceleration == null) {
            acceleration = "none";
        }

        String prefix = "";
        if(!"none".equals(acceleration) && reader.isAccEnabled()) {
            prefix = "acc.";
            String accProfile = VideoPresets.concat(prefix, profile);
            // Without a preset for the prefixed id, the prefix goes back to empty, so the stored
            // profile path names a preset that exists.
            if(VideoPresets.findPreset(accProfile, profiles) == null) {
                prefix = "";
            }
        }

        PreferenceWriter writer = writePreferences(context);
        writer.setProfile(profile).setProfilePrefix(prefix);
    }
}
