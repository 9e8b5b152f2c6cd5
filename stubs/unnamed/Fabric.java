// Stand-in for Fabric Crashlytics (io.fabric / com.crashlytics, not served by a public registry; the
// service is gone). Nothing leaves the machine: recorded exceptions and keys go to the local log.
// Fabric stands for io.fabric.sdk.android.Fabric.
package unnamed;

import android.content.Context;

import java.util.logging.Logger;

public final class Fabric {
    private static volatile Fabric singleton;

    final Context context;
    final FabricKit[] kits;

    Fabric(Context context, FabricKit[] kits) {
        this.context = context;
        this.kits = kits;
    }

    /**
     * The first instance given stays in use.
     */
    public static Fabric with(Fabric fabric) {
        if (singleton == null) {
            synchronized (Fabric.class) {
                if (singleton == null) {
                    singleton = fabric;
                }
            }
        }
        return singleton;
    }

    /**
     * Gives null before with here; Fabric's getKit throws IllegalStateException then.
     */
    static <T extends FabricKit> T getKit(Class<T> type) {
        Fabric fabric = singleton;
        if (fabric != null) {
            for (FabricKit kit : fabric.kits) {
                if (type.isInstance(kit)) {
                    return type.cast(kit);
                }
            }
        }
        return null;
    }

    public static Logger getLogger() {
        return Logger.getLogger("Fabric");
    }
}
