package unnamed;

import android.preference.PreferenceActivity;

/**
 * Base preference activity.
 */
public abstract class BasePreferenceActivity extends PreferenceActivity {

}
