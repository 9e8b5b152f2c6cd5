// Stand-in for the store side of in-app billing (the IabHelper v3 helper classes and the Play
// billing service; not served by a public registry). It answers unpaid: setup succeeds, nothing is
// owned and a purchase does not go through. Only a test may mark a sku owned (BillingClient.setOwned).
// SetupFinishedListener stands for IabHelper.OnIabSetupFinishedListener.
package unnamed;

public interface SetupFinishedListener {
    void onSetupFinished(SetupResult result);
}
