/*
 * Encrypts, authenticates and decrypts strings in encrypt-then-MAC form. deriveKeys stretches a
 * password and a base64 salt into a cipher key and a MAC key. encrypt uses them with a fresh
 * 16-byte random IV and MACs the IV joined with the ciphertext. decrypt recomputes that MAC,
 * compares it in constant time and decrypts only if it matches. The algorithm and charset names
 * are static strings built by PackedStringDecoder when the class loads.
 */
package unnamed;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class CipherUtils {
    private static final String keyAlgorithm = (new PackedStringDecoder(new long[]{-7135678774587837808L, 6551135537526679282L})).toString();
    private static final String cipherTransform = (new PackedStringDecoder(new long[]{-5711394685008638519L, 4210490411922212354L, -3580980962569039878L, -6799625656073648075L})).toString();
    private static final String macAlgorithm = (new PackedStringDecoder(new long[]{5749976770465749367L, -5751245167310500667L, -5292975096606056217L})).toString();
    private static final String randomAlgorithm = (new PackedStringDecoder(new long[]{-6638859699098654922L, -2452519120842028154L})).toString();
    private static final String keyFactoryAlgorithm = (new PackedStringDecoder(new long[]{8205479214342375344L, 6415822051281523742L, 290082566331684026L, -4239377518381016312L})).toString();
    /**
     * The same charset encodes the plaintext in encrypt and decodes it in decrypt, so a round trip
     * returns the original string.
     */
    private static final String charsetName = (new PackedStringDecoder(new long[]{4740465372784051001L, -2771353432704927854L})).toString();

    /**
     * Encrypts the text with a random IV and adds a MAC over IV and ciphertext.
     */
    public static EncryptedData encrypt(String plaintext, CipherKeys keys) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] plaintextBytes = plaintext.getBytes(charsetName);
        SecureRandom random = SecureRandom.getInstance(randomAlgorithm);
        byte[] iv = new byte[16];
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance(cipherTransform);
        // Mode 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, keys.cipherKey, new IvParameterSpec(iv));
        // The IV is read back from the cipher, so the stored IV is exactly the one used for this
        // ciphertext.
        byte[] iv2 = cipher.getIV();
        byte[] ciphertext = cipher.doFinal(plaintextBytes);
        // The MAC covers the IV followed by the ciphertext; decrypt must join them in the same
        // order or every check fails.
        byte[] mac = computeMac(EncryptedData.concat(iv2, ciphertext), keys.macKey);
        EncryptedData output = new EncryptedData(ciphertext, iv2, mac);
        return output;
    }

    /**
     * Checks the MAC, then decrypts the data.
     */
    public static String decrypt(EncryptedData tuple, CipherKeys keys) throws UnsupportedEncodingException, GeneralSecurityException {
        String charsetNameB = charsetName;
        // Recomputed over the same IV-then-ciphertext join that encrypt used.
        byte[] actualMac = computeMac(EncryptedData.concat(tuple.iv, tuple.ciphertext), keys.macKey);
        boolean valid = constantTimeEquals(actualMac, tuple.mac);
        if (!valid)
            // don't act on garbage data, and don't log whatever messed up it is
            throw new GeneralSecurityException("x001");
        Cipher cipher = Cipher.getInstance(cipherTransform);
        // Mode 2 is Cipher.DECRYPT_MODE, using the IV stored with the data.
        cipher.init(2, keys.cipherKey, new IvParameterSpec(tuple.iv));
        byte[] plaintextBytes = cipher.doFinal(tuple.ciphertext);
        String output = new String(plaintextBytes, charsetNameB);
        return output;
    }

    /**
     * Derives the cipher key and the MAC key from a password and a base64 salt.
     */
    public static CipherKeys deriveKeys(String password, String salt) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // Flag 2 is Base64.NO_WRAP.
        byte[] saltBytes = Base64.decode(salt, 2);
        // 256 iterations and a 384-bit key request give 48 derived bytes.
        PBEKeySpec keyRequest = new PBEKeySpec(password.toCharArray(), saltBytes, 256, 384);
        SecretKeyFactory factory = SecretKeyFactory.getInstance(keyFactoryAlgorithm);
        byte[] derivedBytes = factory.generateSecret(keyRequest).getEncoded();
        // Bytes 0 to 15 become the 16-byte cipher key and bytes 16 to 47 the 32-byte MAC key, so
        // the derived output must hold at least 48 bytes.
        byte[] cipherKeyBytes = Arrays.copyOfRange(derivedBytes, 0, 16);
        byte[] macKeyBytes = Arrays.copyOfRange(derivedBytes, 16, 48);
        SecretKey cipherKey = new SecretKeySpec(cipherKeyBytes, keyAlgorithm);
        SecretKey macKey = new SecretKeySpec(macKeyBytes, macAlgorithm);
        CipherKeys output = new CipherKeys(cipherKey, macKey);
        return output;
    }

    private static byte[] computeMac(byte[] data, SecretKey key) throws InvalidKeyException, NoSuchAlgorithmException {
        // A new Mac instance is created on every call.
        Mac mac = Mac.getInstance(macAlgorithm);
        mac.init(key);
        return mac.doFinal(data);
    }

    private static boolean constantTimeEquals(byte[] a, byte[] b) {
        // Arrays of different lengths return at once; arrays of the same length are always scanned
        // in full. For a={1,2} and b={1,3}, result is 0, then 2^3=1, so the method returns false.
        if (a.length != b.length) {
            return false;
        } else {
            int result = 0;
            for (int i = 0; i < a.length; ++i) {
                result |= a[i] ^ b[i];
            }
            return result == 0;
        }
    }
}
