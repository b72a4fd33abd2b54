/*
 * Tests the secure storage plugin end to end under Robolectric. Each call encodes a method call
 * with key, value and string "true" options, sends it through the messenger the plugin is attached
 * to, and decodes the reply. Values land Base64-encoded in the FlutterSecureStorage preferences
 * file under a FlutterSecureStorage_ prefix. The last test drives the key helper directly: its
 * alias, wrapping a key, and losing that key.
 */
package securestorage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricManager;
import android.util.Base64;

import androidx.lifecycle.SecureStorage;

import channels.FlutterException;
import channels.MethodCall;
import channels.StandardMethodCodec;

import java.nio.ByteBuffer;
import java.security.Security;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.spec.SecretKeySpec;

import keystore.KeyStoreProviders;
import messaging.DartMessenger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

@RunWith(RobolectricTestRunner.class)
public class SecureStoragePluginTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final DartMessenger messenger = new DartMessenger();

    /**
     * Runs before each test so the key store providers are in place when the plugin is attached;
     * failsWithoutTheKeystore removes the AndroidKeyStore provider again to make reads fail.
     */
    @Before
    public void attach() {
        KeyStoreProviders.install();
        SecureStoragePlugin.attach(messenger, context);
    }

    private Object call(String method, String key, String value, String... flags) {
        Map<String, Object> options = new HashMap<>(), arguments = new HashMap<>();
        for (String flag : flags) options.put(flag, "true");
        arguments.put("key", key);
        arguments.put("value", value);
        arguments.put("options", options);
        // The "" start value tells a null reply, which Flutter sends for notImplemented, from no
        // reply at all; an error envelope surfaces as FlutterException and is reported by its
        // code, which may be null.
        Object[] reply = {""};
        messenger.handleMessageFromDart(SecureStoragePlugin.CHANNEL,
                StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments)), r -> reply[0] = r);
        if (reply[0] == null) return "not implemented";
        try {
            return StandardMethodCodec.INSTANCE.decodeEnvelope((ByteBuffer) reply[0]);
        } catch (FlutterException e) {
            return "error " + e.code;
        }
    }

    private SharedPreferences stored() {
        return context.getSharedPreferences("FlutterSecureStorage", 0);
    }

    @Test
    public void writesEncryptedAndReadsBack() {
        assertNull(call("write", "a", "one"));
        assertNull(call("write", "b", "two"));
        assertEquals("one", call("read", "a", null));
        assertEquals("two", call("read", "b", null));
        // For "one" the stored value decodes to 31 bytes: the 3 UTF-8 bytes of the text plus 12
        // and 16 further bytes.
        assertEquals(12 + 3 + 16, Base64.decode(stored().getString("FlutterSecureStorage_a", null), 0).length);
    }

    @Test
    public void containsReadAllDeleteAndDeleteAll() {
        call("write", "a", "one");
        call("write", "b", "two");
        // The unprefixed entry is left out of readAll, yet deleteAll leaves the file empty, so it
        // removes that entry too.
        stored().edit().putString("other", "x").commit();
        assertEquals(true, call("containsKey", "a", null));
        assertEquals(Map.of("a", "one", "b", "two"), call("readAll", null, null));
        assertNull(call("delete", "a", null));
        assertEquals(false, call("containsKey", "a", null));
        assertNull(call("deleteAll", null, null));
        assertTrue(stored().getAll().isEmpty());
    }

    @Test
    public void absentKeyMissingValueAndUnknownMethod() {
        assertNull(call("read", "none", null));
        // A missing value fails with a null error code and writes nothing.
        assertEquals("error null", call("write", "k", null));
        assertTrue(stored().getAll().isEmpty());
        assertEquals("not implemented", call("rename", "k", "v"));
    }

    @Test
    public void plainTextUnlessEncryptionForced() {
        call("write", "p", "plain", "plainTextAllowed");
        assertEquals("plain", stored().getString("FlutterSecureStorage_p", null));
        assertEquals("plain", call("read", "p", null, "plainTextAllowed"));
        // forceEncryption wins over plainTextAllowed, and a read without options still decrypts
        // the value.
        call("write", "p", "plain", "plainTextAllowed", "forceEncryption");
        assertNotEquals("plain", stored().getString("FlutterSecureStorage_p", null));
        assertEquals("plain", call("read", "p", null));
    }

    @Test
    public void undecryptableValueFailsOrResets() {
        call("write", "good", "one");
        // Forty bytes the plugin never encrypted fail to decrypt, which fails read and readAll
        // alike; with resetOnError the reply is a reset message and the whole file is cleared, the
        // good entry included.
        stored().edit().putString("FlutterSecureStorage_bad", Base64.encodeToString(new byte[40], 0)).commit();
        assertEquals("error Exception encountered", call("read", "bad", null));
        assertEquals("error Exception encountered", call("readAll", null, null));
        assertEquals("one", call("read", "good", null));
        assertEquals("Data has been reset", call("read", "bad", null, "resetOnError"));
        assertTrue(stored().getAll().isEmpty());
    }

    @Test
    public void lostKeyPairGivesANewKey() throws Exception {
        call("write", "a", "one");
        // Deleting the stored key and attaching again leaves the old value unreadable; after the
        // reset, a new write and read work with a new key.
        new SecureStorage(context, new StorageOptions(null)).deleteStoredKey();
        SecureStoragePlugin.attach(messenger, context);
        assertEquals("Data has been reset", call("read", "a", null, "resetOnError"));
        assertNull(call("write", "a", "two"));
        assertEquals("two", call("read", "a", null));
    }

    @Test
    public void asksAndroidForSecurityAndBiometrics() {
        ShadowBiometricManager biometrics = Shadow.extract(context.getSystemService(BiometricManager.class));
        shadowOf(context.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        biometrics.setCanAuthenticate(true);
        assertEquals(true, call("isDeviceSecure", null, null));
        assertEquals(true, call("isBiometricAvailable", null, null));
    }

    @Test
    public void failsWithoutTheKeystore() {
        Security.removeProvider("AndroidKeyStore");
        assertEquals("error Exception encountered", call("read", "a", null));
    }

    @Test
    public void keyCipherWrapsUnwrapsAndDeletes() throws Exception {
        // The alias is the package name plus a fixed suffix, extended by "_" and the
        // sharedPreferencesName option when one is given.
        String key = context.getPackageName() + ".FlutterSecureStoragePluginKey";
        assertEquals(key, new SecureStorage(context, new StorageOptions(null)).getKeyAlias());
        StorageOptions options = new StorageOptions(Map.of("sharedPreferencesName", "other"));
        SecureStorage cipher = new SecureStorage(context, options);
        assertEquals(key + "_other", cipher.getKeyAlias());
        SecretKeySpec aes = new SecretKeySpec("0123456789abcdef".getBytes(), "AES");
        byte[] wrapped = cipher.wrapKey(aes);
        // A second helper with the same options unwraps the key, so the wrapping key is found by
        // alias; after deleteStoredKey the lookup fails and names that alias.
        assertEquals(aes, new SecureStorage(context, options).unwrapSivKey(wrapped));
        cipher.deleteStoredKey();
        try {
            cipher.unwrapSivKey(wrapped);
            fail();
        } catch (Exception e) {
            assertEquals("No key found under alias: " + key + "_other", e.getMessage());
        }
    }
}
