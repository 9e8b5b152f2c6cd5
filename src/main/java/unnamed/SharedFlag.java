package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Utility for reading and writing shared flags
 */
public final class SharedFlag {
  /**
   * Set a flag value, rewrites existing value
   * @param context Context with shared preference store
   * @param id Unique identifier for the flag
   * @param value Boolean flag value to set
   */
  public static void setFlag(Context context, String id, boolean value) {
    // This prefix is separate from the one for counters, so a flag and a counter may share an id.
    final String identifier = "com.brisatra.fx.utils.SharedFlag.Key-" + id;
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    preferences.edit().putBoolean(identifier, value).apply();
  }

  /**
   * Get a flag value
   * @param context Context with shared preference store
   * @param id Unique identifier for the flag
   * @return Boolean flag value, false if one doesn't exist
   */
  public static boolean getFlag(Context context, String id) {
    final String identifier = "com.brisatra.fx.utils.SharedFlag.Key-" + id;
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    // A flag that was never set reads as false.
    boolean value = preferences.getBoolean(identifier, false);
    return value;
  }
}
