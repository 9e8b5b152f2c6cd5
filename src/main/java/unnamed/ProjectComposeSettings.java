/*
 * Mutable hint state for the compose screen: a dontShowAgain flag, a click counter and the default
 * SharedPreferences for the given context. The constructor calls reset, so a new instance starts
 * at zero clicks with the flag off.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brisatra.slidefx.project.activities.ProjectComposeActivity;

public final class ProjectComposeSettings {

  final ProjectComposeActivity activity;
  public final SharedPreferences preferences;
  public boolean dontShowAgain;
  public int clickCount;

  public ProjectComposeSettings(ProjectComposeActivity activity, Context ctx) {
    this.activity = activity;
    preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
    reset();
  }

  /**
   * Clears only the in-memory values and writes nothing to preferences.
   */
  public final void reset() {
    this.clickCount = 0;
    this.dontShowAgain = false;
  }

  /**
   * Unbounded increment; nothing here caps or stores the count.
   */
  public final void increment() {
    this.clickCount++;
  }
}
