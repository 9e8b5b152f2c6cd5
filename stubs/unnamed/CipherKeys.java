// Stand-in for AesCbcWithIntegrity.SecretKeys (the encrypt-then-MAC library CipherUtils is taken
// from; not served under these names): the cipher key and the MAC key.
package unnamed;

import javax.crypto.SecretKey;

public final class CipherKeys {
    public final SecretKey cipherKey;
    public final SecretKey macKey;

    public CipherKeys(SecretKey cipherKey, SecretKey macKey) {
        this.cipherKey = cipherKey;
        this.macKey = macKey;
    }
}
