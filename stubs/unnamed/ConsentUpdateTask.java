// Stand-in for the Google Consent SDK's consent-info update task (com.google.ads.consent), which is
// not served by a public registry. It touches no network: every update answers as a failed lookup.
package unnamed;

import java.util.List;

public final class ConsentUpdateTask {
    private final String url;
    private final ConsentInfo info;
    private final List<String> publisherIds;
    private final ConsentUpdateListener listener;

    public ConsentUpdateTask(String url, ConsentInfo info, List<String> publisherIds, ConsentUpdateListener listener) {
        this.url = url;
        this.info = info;
        this.publisherIds = publisherIds;
        this.listener = listener;
    }

    /**
     * No request is sent to {@link #url}; the listener hears the failure at once.
     */
    public void execute() {
        listener.onFailure();
    }
}
