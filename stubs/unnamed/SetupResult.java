// Stand-in for the store side of in-app billing (the IabHelper v3 helper classes and the Play
// billing service; not served by a public registry). It answers unpaid: setup succeeds, nothing is
// owned and a purchase does not go through. Only a test may mark a sku owned (BillingClient.setOwned).
// SetupResult stands for IabResult.
package unnamed;

public final class SetupResult {
    public final int responseCode;
    public final String message;

    public SetupResult(int responseCode, String message) {
        this.responseCode = responseCode;
        // Shows the bare code; IabResult shows the helper's response description instead.
        this.message = message == null || message.trim().length() == 0 ? "response " + responseCode : message + " (response " + responseCode + ")";
    }

    public boolean isSuccess() {
        return responseCode == 0;
    }

    @Override
    public String toString() {
        return "SetupResult: " + message;
    }
}
