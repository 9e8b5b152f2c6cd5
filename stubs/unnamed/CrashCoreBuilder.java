// Stand-in for Fabric Crashlytics (io.fabric / com.crashlytics, not served by a public registry; the
// service is gone). Nothing leaves the machine: recorded exceptions and keys go to the local log.
// CrashCoreBuilder stands for com.crashlytics.android.core.CrashlyticsCore.Builder.
package unnamed;

public final class CrashCoreBuilder {
    public CrashCore build() {
        return new CrashCore();
    }
}
