// Stand-in for Fabric Crashlytics (io.fabric / com.crashlytics, not served by a public registry; the
// service is gone). Nothing leaves the machine: recorded exceptions and keys go to the local log.
// CrashCore stands for com.crashlytics.android.core.CrashlyticsCore.
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class CrashCore extends FabricKit {
    private static final int MAX_ATTRIBUTE_SIZE = 1024;

    public boolean disabled;
    public final CrashController controller = new CrashController();
    public final ConcurrentHashMap<String, String> attributes = new ConcurrentHashMap<>();

    /**
     * True once Fabric holds a crash kit; logs the reason otherwise.
     */
    public static boolean checkInitialized(String msg) {
        if (CrashKit.getInstance() == null || CrashKit.getInstance().core == null) {
            android.util.Log.e("CrashCore", "Crashlytics must be initialized " + msg);
            return false;
        }
        return true;
    }

    /**
     * Trims the value and cuts it to 1024 characters.
     */
    public static String sanitizeAttribute(String input) {
        if (input == null) {
            return null;
        }
        input = input.trim();
        if (input.length() > MAX_ATTRIBUTE_SIZE) {
            input = input.substring(0, MAX_ATTRIBUTE_SIZE);
        }
        return input;
    }
}
