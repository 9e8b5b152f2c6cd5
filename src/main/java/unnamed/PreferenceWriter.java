/*
 * Writes the profile, the profile prefix and the acceleration switch to the default shared
 * preferences. Each setter makes its own edit with apply, which updates memory at once and saves
 * in the background. Each returns this for chaining.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PreferenceWriter {
    public final SharedPreferences prefs;

    protected PreferenceWriter(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public final PreferenceWriter setProfile(String profile) {
        this.prefs.edit()
                .putString("slidefx_project_profile", profile)
                .apply();
        return this;
    }

    public final PreferenceWriter setProfilePrefix(String prefix) {
        this.prefs.edit()
                .putString("slidefx_project_profile_prefix", prefix)
                .apply();
        return this;
    }

    /**
     * Uses the same key that PreferenceReader.isAccEnabled reads.
     */
    public final PreferenceWriter setAccControl(boolean enabled) {
        this.prefs.edit()
                .putBoolean("slidefx_config_acc_control", enabled)
                .apply();
        return this;
    }
}
