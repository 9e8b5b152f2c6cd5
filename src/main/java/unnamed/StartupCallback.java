/*
 * Starts crash reporting for the app depending on the consent outcome.
 */
package unnamed;

import com.brisatra.slidefx.App;

public final class StartupCallback implements ConsentListener {
    final App app;
    final ConsentManager session;
    final String tag;

    public StartupCallback(App app, ConsentManager session) {
        this.app = app;
        this.session = session;
        this.tag = ConsentListener.class.getSimpleName();
    }

    @Override
    public final void onResult(boolean nonPersonalized) {
        // On a result, crash reporting starts only when nonPersonalized is false.
        if (!nonPersonalized) {
            CrashReporter.initialize(this.app);
        }
    }

    @Override
    public final void onError() {
        boolean required = this.session.isRequestInEea();
        ConsentManager.getUnknownLabel();

        // On an error, crash reporting starts only when the consent manager reports that the
        // request is not in the EEA.
        if (!required) {
            CrashReporter.initialize(this.app);
        }
    }
}
