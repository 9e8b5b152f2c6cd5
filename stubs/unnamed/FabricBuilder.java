// Stand-in for Fabric Crashlytics (io.fabric / com.crashlytics, not served by a public registry; the
// service is gone). Nothing leaves the machine: recorded exceptions and keys go to the local log.
// FabricBuilder stands for io.fabric.sdk.android.Fabric.Builder.
package unnamed;

import android.content.Context;

public final class FabricBuilder {
    private final Context context;
    private FabricKit[] kits = new FabricKit[0];

    public FabricBuilder(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Accepts null or repeated kits; Fabric's Builder rejects both.
     */
    public FabricBuilder kits(FabricKit... kits) {
        this.kits = kits;
        return this;
    }

    public Fabric build() {
        return new Fabric(context, kits);
    }
}
