// Stand-in for the Google Consent SDK's ConsentInfoUpdateListener (com.google.ads.consent), which
// is not served by a public registry.
package unnamed;

public interface ConsentUpdateListener {
    void onSuccess();

    void onFailure();
}
