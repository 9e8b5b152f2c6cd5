/*
 * Reads project and encoder settings from the default shared preferences. The string getters
 * default to an empty string, except the acceleration setting, which defaults to null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PreferenceReader {
    public final SharedPreferences prefs;

    protected PreferenceReader(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public final String getProfile() {
        return this.prefs.getString("slidefx_project_profile", "");
    }

    public final String getProfilePath() {
        String prefix = this.prefs.getString("slidefx_project_profile_prefix", "");
        String profile = this.prefs.getString("slidefx_project_profile", "");
        // Joins the stored prefix and profile through VideoPresets.concat, and both default to
        // empty.
        return VideoPresets.concat(prefix, profile);
    }

    public final String getMediaDir() {
        return this.prefs.getString("slidefx_project_media_dir", "");
    }

    public final String getEncodeAcceleration() {
        // Returns null, not an empty string, when unset, so callers can tell a missing value
        // apart. PreferencesHelper maps null to "none".
        return this.prefs.getString("slidefx_config_encode_acceleation", (String)null);
    }

    public final boolean isAccEnabled() {
        return this.prefs.getBoolean("slidefx_config_acc_control", false);
    }
}
