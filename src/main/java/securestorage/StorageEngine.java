package securestorage;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricManager;
import android.util.Base64;
import android.util.Log;

import androidx.lifecycle.SecureStorage;

import app.channel.PlatformBridge;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

/** Stores each value as Base64 of its AES ciphertext, or as is where plain text is allowed. */
public final class StorageEngine {
    /**
     * Used both ways, so reads decode what writes encoded.
     */
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    public final Context context;
    public final StorageOptions options;
    public final StorageCipher cipher;
    /** The storage's preferences file, handed in once it is loaded. */
    public SharedPreferences preferences;

    public StorageEngine(Context context, StorageOptions options, StorageCipher cipher) {
        this.context = context;
        this.options = options;
        this.cipher = cipher;
    }

    /** The cipher of the options' preferences file, its AES key kept in that file's configuration store. */
    public static StorageCipher newCipher(Context context, StorageOptions options) throws Exception {
        PlatformBridge configuration = new PlatformBridge(context, options.preferencesName);
        return new StorageCipher(new SecureStorage(context, options), (SharedPreferences) configuration.primary);
    }

    private boolean storesPlainText() {
        // forceEncryption wins over plainTextAllowed.
        return options.plainTextAllowed && !options.forceEncryption;
    }

    public void write(String key, String value) throws Exception {
        String stored = storesPlainText() ? value : Base64.encodeToString(cipher.encrypt(value.getBytes(CHARSET)), Base64.DEFAULT);
        // apply() updates memory at once and writes to disk later.
        preferences.edit().putString(key, stored).apply();
    }

    /** Every value of this storage, by its key without the prefix. */
    public HashMap readAll() throws Exception {
        // For example, prefix "p" keeps "p_token" as "token".
        String prefix = options.keyPrefix + "_";
        HashMap values = new HashMap();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            // Keys with another prefix, and values that are not strings, are skipped.
            if (entry.getKey().startsWith(prefix) && entry.getValue() instanceof String) {
                String stored = (String) entry.getValue();
                // A value written in the other mode is not converted: it comes back as stored text
                // or fails to decrypt.
                String value = storesPlainText() ? stored : new String(cipher.decrypt(Base64.decode(stored, Base64.DEFAULT)), CHARSET);
                values.put(entry.getKey().substring(prefix.length()), value);
            }
        }
        return values;
    }

    /** A cipher failure is worth the one retry that the runner makes; anything else is not. */
    public boolean shouldRetry(String method, String key, Exception e) {
        Log.w("SecureStorage", method + " failed for " + key, e);
        // Cipher errors such as AEADBadTagException are retried; Base64 and other failures are
        // not.
        return e instanceof GeneralSecurityException;
    }

    public boolean isDeviceSecure() {
        // True when a PIN, pattern or password is set.
        return context.getSystemService(KeyguardManager.class).isDeviceSecure();
    }

    public boolean isBiometricAvailable() {
        BiometricManager manager = context.getSystemService(BiometricManager.class);
        // Only strong biometrics count, and a missing manager reads as unavailable.
        return manager != null
                && manager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS;
    }
}
