package unnamed;

import android.preference.PreferenceActivity;

/**
 * Hook run at the end of a preference screen's creation; it has nothing to set up here.
 */
public final class ActivityHelper {
    /**
     * Does nothing and leaves the activity untouched, whichever preference screen calls it.
     */
    public static void setup(PreferenceActivity activity) {
    }

    private ActivityHelper() {
    }
}
