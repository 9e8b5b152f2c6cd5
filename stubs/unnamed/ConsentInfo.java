// Stand-in for the Google Consent SDK's ConsentInformation (com.google.ads.consent), which is not
// served by a public registry. It holds only what the app asks of it; no lookup is ever made, so
// the request location stays unknown.
package unnamed;

import android.content.Context;

public final class ConsentInfo {
    private static ConsentInfo instance;

    private final Context context;
    private boolean ready;
    // Set by a completed lookup; none is made here, so it stays unknown (true).
    boolean requestInEeaOrUnknown = true;

    private ConsentInfo(Context context) {
        this.context = context;
    }

    public static synchronized ConsentInfo getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInfo(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isReady() {
        return ready;
    }

    public void prepare() {
        ready = true;
    }

    public boolean isRequestInEeaOrUnknown() {
        return requestInEeaOrUnknown;
    }
}
