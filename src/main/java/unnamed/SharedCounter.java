package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Utility singleton for maintaining counters.
 */
public final class SharedCounter {
  /**
   * Get counter value
   * @param context Context with shared preference store
   * @param id Unique key for the counter
   * @return Value of the counter
   */
  public static long getCounter(Context context, String id) {
    // The prefix namespaces counters inside the shared default preferences.
    final String identifier = "com.brisatra.fx.utils.SharedCounter.Key-" + id;
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    long value = preferences.getLong(identifier, 0);
    return value;
  }

  /**
   * Increment counter
   * @param context Context with shared preference store
   * @param id Unique key for counter to increment
   * @return Updated value of the counter
   */
  public static long incrementCounter(Context context, String id) {
    long value = 0;
    final String identifier = "com.brisatra.fx.utils.SharedCounter.Key-" + id;
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    value = preferences.getLong(identifier, 0);
    // apply() writes asynchronously, and the read then write is not atomic across concurrent
    // callers.
    preferences.edit().putLong(identifier, ++value).apply();
    return value;
  }
}
