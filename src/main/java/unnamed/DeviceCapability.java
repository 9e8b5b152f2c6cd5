/*
 * Static device checks: whether the platform is API 18 or newer, and which accessor level the
 * stored preferences select.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public final class DeviceCapability {
    public static boolean isAtLeastApi18() {
        return Build.VERSION.SDK_INT >= 18;
    }

    public static int getAccessorApiLevel(Context context) {
        PreferenceReader preferences = PreferencesHelper.readPreferences(context);
        int level = 0;
        // Only profile paths with the "acc." prefix can yield level 1. An "api18" acceleration
        // gives 1, and every other value, "api16" included, leaves 0.
        if(preferences.getProfilePath().startsWith("acc.")) {
            String acceleration = preferences.getEncodeAcceleration();
            if("api18".equalsIgnoreCase(acceleration)) {
                level = 1;
            }
            else {
                "api16".equalsIgnoreCase(acceleration);
            }
        }

        return level;
    }
}
