// Stand-in for the app's store licence key holder: the real key belongs to the publisher's store
// account and is not part of the source. No key is made: the key is empty, so no purchase
// signature verifies.
package unnamed;

public final class AppContext {
    public static String getPublicKey() {
        return "";
    }

    private AppContext() {
    }
}
