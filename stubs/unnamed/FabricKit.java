// Stand-in for Fabric Crashlytics (io.fabric / com.crashlytics, not served by a public registry; the
// service is gone). Nothing leaves the machine: recorded exceptions and keys go to the local log.
// FabricKit stands for io.fabric.sdk.android.Kit.
package unnamed;

public abstract class FabricKit {
}
