// Stand-in for Fabric Crashlytics (io.fabric / com.crashlytics, not served by a public registry; the
// service is gone). Nothing leaves the machine: recorded exceptions and keys go to the local log.
// CrashKit stands for com.crashlytics.android.Crashlytics.
package unnamed;

public final class CrashKit extends FabricKit {
    final AnswersKit answers;
    final BetaKit beta;
    public final CrashCore core;

    public CrashKit(AnswersKit answers, BetaKit beta, CrashCore core) {
        this.answers = answers;
        this.beta = beta;
        this.core = core;
    }

    /**
     * The kit that Fabric.with registered, or null before that.
     */
    public static CrashKit getInstance() {
        return Fabric.getKit(CrashKit.class);
    }
}
