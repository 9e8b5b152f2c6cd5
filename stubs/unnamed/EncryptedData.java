// Stand-in for AesCbcWithIntegrity.CipherTextIvMac (the encrypt-then-MAC library CipherUtils is
// taken from; not served under these names): ciphertext, IV and MAC of one message.
package unnamed;

public final class EncryptedData {
    public final byte[] ciphertext;
    public final byte[] iv;
    public final byte[] mac;

    public EncryptedData(byte[] ciphertext, byte[] iv, byte[] mac) {
        this.ciphertext = ciphertext;
        this.iv = iv;
        this.mac = mac;
    }

    public static byte[] concat(byte[] first, byte[] second) {
        byte[] out = new byte[first.length + second.length];
        System.arraycopy(first, 0, out, 0, first.length);
        System.arraycopy(second, 0, out, first.length, second.length);
        return out;
    }
}
