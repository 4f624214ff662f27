package unnamed;

import android.util.Base64;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with a 128-bit key taken from the SHA-256 digest of a text key. Encrypted bytes travel as
 * Base64 text.
 */
public class KeyedCipher {

    private final SecretKeySpec keySpec;

    public KeyedCipher(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
            keySpec = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @return the encrypted bytes as Base64 text without line breaks
     */
    public String encrypt(byte[] plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            return Base64.encodeToString(cipher.doFinal(plain), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @param encoded the Base64 text that encrypt gave, as bytes
     * @throws IOException when the text is not Base64 or was not encrypted with this key
     */
    public String decrypt(byte[] encoded) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.decode(encoded, Base64.NO_WRAP)), "UTF-8");
        } catch (GeneralSecurityException e) {
            throw new IOException("cannot decrypt", e);
        } catch (IllegalArgumentException e) {
            throw new IOException("not Base64", e);
        }
    }
}
