package securestorage;

import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.it_nomads.fluttersecurestorage.ciphers.KeyCipher;

import java.nio.ByteBuffer;
import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM over the storage's values. The AES key is made once, wrapped by the key cipher and
 * kept in the configuration store; later it is unwrapped from there. A key that no longer unwraps
 * (the keystore's key pair was made anew) is replaced by a new one.
 */
public final class StorageCipher {
    /**
     * Renaming this entry makes a new key, and earlier values no longer decrypt.
     */
    static final String WRAPPED_KEY = "wrappedAesKey";
    /**
     * The 12-byte IV is stored in front of each ciphertext.
     */
    private static final int IV_SIZE = 12;

    private final SecureRandom random = new SecureRandom();
    private Key key;

    public StorageCipher(KeyCipher keyCipher, SharedPreferences configuration) throws Exception {
        String wrapped = configuration.getString(WRAPPED_KEY, null);
        if (wrapped != null) {
            try {
                // A failed unwrap falls through to a new key; values encrypted with the old one
                // stop decrypting.
                key = keyCipher.unwrapSivKey(Base64.decode(wrapped, Base64.DEFAULT));
                return;
            } catch (Exception e) {
                Log.e("StorageCipher", "unwrap key failed", e);
            }
        }
        // 16 bytes of key material give AES-128.
        byte[] material = new byte[16];
        random.nextBytes(material);
        SecretKeySpec created = new SecretKeySpec(material, "AES");
        // commit() writes synchronously, so the wrapped key is stored before the new key is used.
        configuration.edit().putString(WRAPPED_KEY, Base64.encodeToString(keyCipher.wrapKey(created), Base64.DEFAULT)).commit();
        key = created;
    }

    /** The IV, then the ciphertext and its tag. */
    public byte[] encrypt(byte[] input) throws Exception {
        byte[] iv = new byte[IV_SIZE];
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The tag is 128 bits, so the output is 12 + input + 16 bytes; 5 bytes in give 33.
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
        byte[] encrypted = cipher.doFinal(input);
        return ByteBuffer.allocate(IV_SIZE + encrypted.length).put(iv).put(encrypted).array();
    }

    public byte[] decrypt(byte[] input) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The first 12 bytes are the IV; a shorter or altered input throws.
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, input, 0, IV_SIZE));
        return cipher.doFinal(input, IV_SIZE, input.length - IV_SIZE);
    }
}
