// Stand-in for the store side of in-app billing (the IabHelper v3 helper classes and the Play
// billing service; not served by a public registry). It answers unpaid: setup succeeds, nothing is
// owned and a purchase does not go through. Only a test may mark a sku owned (BillingClient.setOwned).
// PurchaseException stands for IabException.
package unnamed;

public final class PurchaseException extends Exception {
    public final SetupResult code;

    public PurchaseException(int response, String message) {
        this(new SetupResult(response, message), null);
    }

    public PurchaseException(String message, Exception cause) {
        this(new SetupResult(-1001, message), cause);
    }

    private PurchaseException(SetupResult code, Exception cause) {
        super(code.message, cause);
        this.code = code;
    }
}
