// Stand-in for Fabric Crashlytics (io.fabric / com.crashlytics, not served by a public registry; the
// service is gone). Nothing leaves the machine: recorded exceptions and keys go to the local log.
// BetaKit stands for com.crashlytics.android.beta.Beta.
package unnamed;

public final class BetaKit extends FabricKit {
}
