/*
 * Wraps javax.crypto AES and SHA-256 for string input and output, using HexUtil to convert text
 * and bytes. decryptWithCipher and encryptWithCipher build an AES key from the key string and run
 * the given transformation. The ECB wrappers fix that transformation and hide checked exceptions
 * from callers.
 */
package app.util;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import lombok.SneakyThrows;

public class CryptoUtils {
    /**
     * Input goes through hexToBytes and output through bytesToString, so it reverses
     * encryptWithCipher called with the same key and transformation. The key's byte length must
     * suit AES (16, 24 or 32), or init throws InvalidKeyException.
     */
    public static String decryptWithCipher(String decodeString, String key, String transformation) throws NoSuchPaddingException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, InvalidAlgorithmParameterException, InvalidKeyException {
        SecretKeySpec secretKeySpec = new SecretKeySpec(HexUtil.stringToBytes(key), "AES");
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        return HexUtil.bytesToString(cipher.doFinal(HexUtil.hexToBytes(decodeString)));
    }

    /**
     * No IV is passed to init, so only a transformation without one, such as the ECB mode used
     * below, gives output that decryptWithCipher can reverse.
     */
    public static String encryptWithCipher(String encodeString, String key, String transformation) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        SecretKeySpec secretKeySpec = new SecretKeySpec(HexUtil.stringToBytes(key), "AES");
        byte[] bytes = HexUtil.stringToBytes(encodeString);
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        return HexUtil.bytesToHex(cipher.doFinal(bytes));
    }

    public static String sha256Hex(String src) throws NoSuchAlgorithmException {
        // JCA algorithm names are case-insensitive, so "sha-256" selects SHA-256.
        java.security.MessageDigest md = java.security.MessageDigest.getInstance("sha-256");
        byte[] bs = md.digest(src.getBytes(StandardCharsets.UTF_8));
        StringBuilder stringBuilder = new StringBuilder();
        for (byte b : bs) {
            // Masking stops sign extension: byte -1 becomes 255 and gives "ff", not "ffffffff".
            int i = b & 0xff;
            String hexString = Integer.toHexString(i);
            // Pads single-digit values, e.g. 0x0a gives "a" and becomes "0a", so the result is
            // always 64 hex characters.
            if (hexString.length() == 1) {
                hexString = '0' + hexString;
            }
            stringBuilder.append(hexString);
        }
        return stringBuilder.toString();
    }

    /**
     * Lombok's SneakyThrows rethrows the checked crypto exceptions without declaring them, so
     * callers still see a failure as an exception.
     */
    @SneakyThrows
    public static String aesDecryptEcb(String decodeString, String key) {
        return decryptWithCipher(decodeString, key, "AES/ECB/PKCS5Padding");
    }

    @SneakyThrows
    public static String aesEncryptEcb(String encodeString, String key) {
        return encryptWithCipher(encodeString, key, "AES/ECB/PKCS5Padding");
    }
}
