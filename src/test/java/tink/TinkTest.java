/*
 * Tests key builders of several primitive types against one table of parameters: the output prefix
 * each variant gives, and the checks on parameters, key material and ID. It also covers the
 * step-by-step AES-CMAC parameters builder, a registry that keeps one primitive constructor per
 * index, and where a keyset writer's editor stores its values.
 */
package tink;

import static org.junit.Assert.*;

import aead.*;
import android.content.Context;
import android.content.SharedPreferences;
import androidx.lifecycle.SecureStorage;
import app.channel.PlatformBridge;
import daead.*;
import internal.*;
import io.flutter.view.ValueHolder;
import java.util.Map;
import java.util.function.Function;
import mac.*;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import registry.*;
import util.ByteSequence;

@RunWith(RobolectricTestRunner.class)
public class TinkTest {
    /**
     * Types the builder method references so they can sit in the Object rows of KINDS and be
     * applied to a SecureStorage.
     */
    interface B extends Function<SecureStorage, Object> {}

    // builder, then parameters: Tink, crunchy, no prefix, legacy
    static final Object[][] KINDS = {
        {(B) SecureStorage::buildAesEaxKey, new AesEaxParameters(16, AeadVariant.EAX_TINK),
            new AesEaxParameters(16, AeadVariant.EAX_CRUNCHY), new AesEaxParameters(16, AeadVariant.EAX_NO_PREFIX)},
        {(B) SecureStorage::buildAesGcmKey, new AesGcmParameters(16, AeadVariant.GCM_TINK),
            new AesGcmParameters(16, AeadVariant.GCM_CRUNCHY), new AesGcmParameters(16, AeadVariant.GCM_NO_PREFIX)},
        {(B) SecureStorage::buildAesGcmSivKey, new AesGcmSivParameters(16, AeadVariant.GCM_SIV_TINK),
            new AesGcmSivParameters(16, AeadVariant.GCM_SIV_CRUNCHY), new AesGcmSivParameters(16, AeadVariant.GCM_SIV_NO_PREFIX)},
        {(B) SecureStorage::buildAesSivKey, new AesSivParameters(64, AesSivVariant.TINK),
            new AesSivParameters(64, AesSivVariant.CRUNCHY), new AesSivParameters(64, AesSivVariant.NO_PREFIX)},
        {(B) SecureStorage::buildAesCmacKey, new AesCmacParameters(32, 16, AesCmacVariant.TINK),
            new AesCmacParameters(32, 16, AesCmacVariant.CRUNCHY), new AesCmacParameters(32, 16, AesCmacVariant.NO_PREFIX),
            new AesCmacParameters(32, 16, AesCmacVariant.LEGACY)},
        {(B) SecureStorage::buildHmacKey, new HmacParameters(20, HmacVariant.TINK), new HmacParameters(20, HmacVariant.CRUNCHY),
            new HmacParameters(20, HmacVariant.NO_PREFIX), new HmacParameters(20, HmacVariant.LEGACY)},
    };

    /**
     * Material is size bytes wrapped in a ValueHolder, or null when size is negative; the
     * SecureStorage carries parameters, material and ID requirement into the row's builder.
     */
    static Object build(Object[] kind, Object params, int size, Integer id) {
        ValueHolder material = size < 0 ? null : new ValueHolder(new ByteSequence(new byte[size]));
        return ((B) kind[0]).apply(new SecureStorage(params, material, id, 0, true));
    }

    /**
     * The size comes from the row's first parameters, which every variant in a row shares; the
     * built key's output prefix bytes are returned.
     */
    static byte[] prefix(Object[] kind, int params, Integer id) {
        return ((TinkKey) build(kind, kind[params], ((KeyParameters) kind[1]).keySizeBytes, id)).outputPrefix.bytes;
    }

    static String err(ThrowingRunnable r) {
        return assertThrows(Exception.class, r).getMessage();
    }

    @Test
    public void variantsGivePrefixes() {
        for (Object[] kind : KINDS) {
            // Tink variants give byte 1 then the ID big-endian, so 0x01020304 becomes 1,1,2,3,4;
            // crunchy and legacy give byte 0 then the ID, so 263 = 0x107 becomes 0,0,0,1,7;
            // no-prefix variants give nothing and take no ID.
            assertArrayEquals(new byte[] {1, 1, 2, 3, 4}, prefix(kind, 1, 0x01020304));
            assertArrayEquals(new byte[] {0, 0, 0, 1, 7}, prefix(kind, 2, 263));
            assertArrayEquals(new byte[0], prefix(kind, 3, null));
            // Only the AES-CMAC and HMAC rows have a legacy entry.
            if (kind.length > 4) {
                assertArrayEquals(new byte[] {0, 0, 0, 0, 9}, prefix(kind, 4, 9));
            }
        }
    }

    @Test
    public void buildersCheckInputs() {
        for (Object[] kind : KINDS) {
            int size = ((KeyParameters) kind[1]).keySizeBytes;
            String missing = "Cannot build without parameters and/or key material";
            // Missing parameters and missing material share one message; a size one byte off is
            // refused, and the ID must be present exactly when the variant has a prefix.
            assertEquals(missing, err(() -> build(kind, null, size, 5)));
            assertEquals(missing, err(() -> build(kind, kind[1], -1, 5)));
            assertEquals("Key size mismatch", err(() -> build(kind, kind[1], size + 1, 5)));
            assertEquals("Cannot create key without ID requirement with parameters with ID requirement",
                    err(() -> build(kind, kind[1], size, null)));
            assertEquals("Cannot create key with ID requirement with parameters without ID requirement",
                    err(() -> build(kind, kind[3], size, 5)));
        }
        // Each builder accepts only its own variants: the GCM builder refuses an EAX variant by
        // name.
        assertEquals("Unknown AesGcmParameters.Variant: EAX_TINK",
                err(() -> build(KINDS[1], new AesGcmParameters(16, AeadVariant.EAX_TINK), 16, 5)));
    }

    @Test
    public void aesCmacParametersBuilder() throws Exception {
        SecureStorage builder = new SecureStorage(null, null, null, 0, true);
        assertEquals("key size not set", err(builder::buildAesCmacParameters));
        // Sizes are set in bytes but reported in bits: 24 bytes is named as 192.
        assertTrue(err(() -> builder.setKeySize(24)).startsWith("Invalid key size 192;"));
        builder.setKeySize(32);
        assertEquals("tag size not set", err(builder::buildAesCmacParameters));
        // A 9-byte tag is refused and 10 accepted; the variant then goes into the third field.
        assertEquals("Invalid tag size for AesCmacParameters: 9", err(() -> builder.setTagSize(9)));
        builder.setTagSize(10);
        assertEquals("variant not set", err(builder::buildAesCmacParameters));
        builder.third = AesCmacVariant.LEGACY;
        assertNotNull(builder.buildAesCmacParameters());
    }

    @Test
    public void registryKeepsOneConstructorPerKey() throws Exception {
        PlatformBridge registry = new PlatformBridge(17);
        PrimitiveConstructor constructor = new PrimitiveConstructor(String.class, Integer.class);
        registry.registerPrimitiveConstructor(constructor);
        // Registering the same object twice is allowed; only a different constructor under an
        // equal index is refused, as the copy shows.
        registry.registerPrimitiveConstructor(constructor);
        assertEquals("primitive constructor must be non-null", err(() -> registry.registerPrimitiveConstructor(null)));
        PlatformBridge copy = new PlatformBridge(new RegistryEntries(registry));
        assertSame(constructor, ((Map) copy.primary).get(new PrimitiveConstructorIndex(String.class, Integer.class)));
        assertTrue(err(() -> copy.registerPrimitiveConstructor(new PrimitiveConstructor(String.class, Integer.class)))
                .startsWith("Attempt to register non-equal PrimitiveConstructor object"));
        copy.registerPrimitiveConstructor(new PrimitiveConstructor(String.class, Long.class));
        // The copy's new (String, Long) entry leaves the original with its one constructor, so the
        // copy holds its own map.
        assertEquals(1, ((Map) registry.primary).size());
    }

    @Test
    public void keysetWriterKeepsEditor() {
        Context context = RuntimeEnvironment.getApplication();
        // A null keyset name is refused; a null file name sends the editor to the package's
        // default preferences file.
        assertEquals("keysetName cannot be null", err(() -> new PlatformBridge(context, null, "f")));
        ((SharedPreferences.Editor) new PlatformBridge(context, "k", "f").primary).putString("a", "1").commit();
        ((SharedPreferences.Editor) new PlatformBridge(context, "k", null).primary).putString("a", "2").commit();
        assertEquals("1", context.getSharedPreferences("f", 0).getString("a", null));
        assertEquals("2", context.getSharedPreferences(context.getPackageName() + "_preferences", 0).getString("a", null));
    }
}
