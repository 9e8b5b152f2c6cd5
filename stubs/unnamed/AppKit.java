// Stand-in for Fabric Crashlytics (io.fabric / com.crashlytics, not served by a public registry; the
// service is gone). Nothing leaves the machine: recorded exceptions and keys go to the local log.
// AppKit stands for the second kit the app hands to Fabric.
package unnamed;

public final class AppKit extends FabricKit {
}
