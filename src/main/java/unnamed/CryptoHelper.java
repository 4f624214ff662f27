/*
 * Encrypts and decrypts strings with AES under a key built from the app's package name, returning
 * and accepting Base64 text. getInstance keeps one shared object and swaps in the latest caller's
 * context, which is used only to read the package name. encrypt and decrypt take their key from
 * getDerivedKey, which is built on getKeyMaterial. getKeyMaterial pads or cuts the package name to
 * 16 characters and then doubles it. getSecretKey offers the 16-character form without doubling.
 * The two private key-string helpers delegate to KeyedCipher instead.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CryptoHelper {

    static CryptoHelper instance;
    Context context;
    private int maxCacheSize = 5 * 1024 * 1024;

    private CryptoHelper(Context context) {
        this.context = context;
    }

    public static CryptoHelper getInstance(Context context) {
        if (null != instance) {
            instance.context = context;
        } else {
            instance = new CryptoHelper(context);
        }
        return instance;
    }

    private String encryptWithKey(String input, String key) {

        byte[] bytes = input.getBytes();

        KeyedCipher keyedCipher = new KeyedCipher(key);
        return keyedCipher.encrypt(bytes);
    }

    private String decryptWithKey(String input, String key) throws IOException {

        byte[] bytes = input.getBytes();
        KeyedCipher keyedCipher = new KeyedCipher(key);
        return keyedCipher.decrypt(bytes);
    }

    private byte[] getPackageKeyBytes() {

        String packageName = context.getApplicationContext().getPackageName();

        if (packageName.length() > 16) {
            packageName = packageName.substring(0, 16);
        } else if (packageName.length() < 16) {

            // Doubling repeats at most 16 / length times and stops once 16 is reached. A
            // 5-character name goes 5, 10, 20 and is then cut to 16; a 10-character name doubles
            // once to 20 and is cut.
            int i = 16 / packageName.length();
            for (int m = 0; m < i; m++) {
                if (packageName.length() < 16) {
                    packageName += packageName;
                }
            }

            if (packageName.length() > 16)
                packageName = packageName.substring(0, 16);
        }
        return packageName.getBytes();
    }

    public String encrypt(String input) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] raw = input.getBytes();

        // Only the algorithm name is given, so mode and padding are the provider's defaults;
        // decrypt uses the same transformation string so it can reverse the result.
        Cipher skeyCipher = Cipher.getInstance("AES");
        skeyCipher.init(Cipher.ENCRYPT_MODE, getDerivedKey());

        byte[] encryptedText = skeyCipher.doFinal(raw);
        // The DEFAULT flag inserts line breaks into long output; decrypt decodes with the same
        // flag, so the two round-trip.
        return Base64.encodeToString(encryptedText, Base64.DEFAULT);
    }

    public Key getSecretKey() {
        return new SecretKeySpec(getPackageKeyBytes(), "AES");
    }

    public String decrypt(String input) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] raw = Base64.decode(input, Base64.DEFAULT);

        Cipher skeyCipher = Cipher.getInstance("AES");
        skeyCipher.init(Cipher.DECRYPT_MODE, getDerivedKey());

        byte[] decryptedText = skeyCipher.doFinal(raw);
        // Built with the platform default charset, matching getBytes in encrypt, so text
        // round-trips on the same device.
        return new String(decryptedText);
    }

    public Key getDerivedKey() {
        return new SecretKeySpec(getKeyMaterial(), "AES");
    }

    public byte[] getKeyMaterial() {

        String packageName = context.getApplicationContext().getPackageName();

        if (packageName.length() > 16) {
            packageName = packageName.substring(0, 16);
        } else if (packageName.length() < 16) {

            int i = 16 / packageName.length();
            for (int m = 0; m < i; m++) {
                if (packageName.length() < 16) {
                    packageName += packageName;
                }
            }

            if (packageName.length() > 16)
                packageName = packageName.substring(0, 16);
        }

        // Doubled 16-character package name gives a 32-byte key
        packageName+=packageName;
        return packageName.getBytes();
    }
}
