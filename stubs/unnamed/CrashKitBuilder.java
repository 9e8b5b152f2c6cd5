// Stand-in for Fabric Crashlytics (io.fabric / com.crashlytics, not served by a public registry; the
// service is gone). Nothing leaves the machine: recorded exceptions and keys go to the local log.
// CrashKitBuilder stands for com.crashlytics.android.Crashlytics.Builder.
package unnamed;

public final class CrashKitBuilder {
    public CrashCore core;
    public CrashCoreBuilder coreBuilder;
    public AnswersKit answers;
    public BetaKit beta;
}
