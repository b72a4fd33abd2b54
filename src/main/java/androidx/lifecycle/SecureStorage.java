/*
 * Provides many unrelated services from one class, each chosen by the constructor that builds it.
 * The services include Android Keystore RSA key wrapping and preference storage for a
 * secure-storage plugin, a platform-channel method dispatcher, an event-channel handler, AEAD and
 * MAC key builders, ViewModel lookup, styled-attribute and font loading, emoji matching, a URL
 * launcher and window-layout fan-out. Every constructor sets the final type and fills some of the
 * untyped slots first, second and third. Instance methods cast those slots to the types their role
 * expects, so calling a method on an instance built for another role fails with
 * ClassCastException. Only dispatchMethodCall and onError branch on type, treating 11 as a wrapper
 * that forwards to another SecureStorage.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;
import android.text.Editable;
import android.text.Selection;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.KeyEvent;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugins.urllauncher.WebViewActivity;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

import widget.FontCallback;

import org.xmlpull.v1.XmlPullParserException;

public class SecureStorage implements com.it_nomads.fluttersecurestorage.ciphers.KeyCipher, streams.StreamPair,
        channels.MessageHandler, securestorage.ResultCallback, inputcontent.ContentInfo, prefs.PreferencesApi,
        flows.Flow, launcher.UrlLauncherApi {
    public static SecureStorage instance;
    // Selects which of the merged roles this instance plays.
    public final int type;
    /**
     * The meaning of each slot is fixed by the constructor that filled it. For the keystore role,
     * first is the alias, second the context and third the storage options. For the ViewModel
     * role, they are the store, the factory and the default extras.
     */
    public Object first;
    public Object second;
    public Object third;

    /**
     * Builds the keystore role (type 1). Second and third must be set before getKeyAlias runs,
     * because the alias is built from them. The alias is then kept in first for wrapKey,
     * unwrapSivKey, deleteStoredKey and buildKeyGenSpec. A new RSA pair is generated only when the
     * key or the certificate is missing, so a pair that already exists under the alias is reused.
     */
    public SecureStorage(Context context, securestorage.StorageOptions options) throws IOException,
            InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException,
            UnrecoverableKeyException, CertificateException {
        type = 1;
        second = context;
        third = options;
        String alias = getKeyAlias();
        first = alias;
        // The AndroidKeyStore instance must be loaded, here with a null parameter, before any
        // entry can be read from it.
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        Key key = keyStore.getKey(alias, null);
        Certificate certificate = keyStore.getCertificate(alias);
        // A key without a certificate, or a certificate without a key, also leads to generation,
        // which replaces the entry under the same alias.
        if (key == null || certificate == null) {
            // The key pair is generated with the English locale set; the previous locale is restored afterwards.
            Locale locale = Locale.getDefault();
            try {
                setLocale(Locale.ENGLISH);
                Calendar start = Calendar.getInstance();
                Calendar end = Calendar.getInstance();
                // The certificate is valid for 25 years from now.
                end.add(Calendar.YEAR, 25);
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
                // buildKeyGenSpec reads the alias from first, which was assigned above, and uses
                // start and end as the certificate validity bounds.
                generator.initialize(buildKeyGenSpec(start, end));
                generator.generateKeyPair();
            } finally {
                setLocale(locale);
            }
        }
    }

    /**
     * Handles a delete key that has no meta modifiers and a collapsed cursor. An emoji span is
     * removed whole when the cursor is at its start for a forward delete, at its end for a
     * backward delete, or strictly inside it for either. Returns true after deleting the first
     * span that matches. Returns false when there is a modifier, a range selection, no selection,
     * or no matching span.
     */
    public static boolean deleteSpanAtCursor(Editable editable, KeyEvent event, boolean forwardDelete) {
        if (KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // A value of -1 means the editable has no selection. Equal ends mean a plain cursor,
            // which is the only case handled.
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                emoji.EmojiSpan[] spans = editable.getSpans(selectionStart, selectionEnd, emoji.EmojiSpan.class);
                if (spans != null && spans.length > 0) {
                    for (emoji.EmojiSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        // Example: a span covering 4..6 with the cursor at 6 is removed by a
                        // backward delete (spanEnd == 6) but not by a forward delete, which would
                        // need spanStart == 6 or 4 < 6 < 6.
                        if (forwardDelete && spanStart == selectionStart || !forwardDelete && spanEnd == selectionStart
                                || selectionStart > spanStart && selectionStart < spanEnd) {
                            editable.delete(spanStart, spanEnd);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Copies every entry into the bundle as a string. Keys must be Strings and values Strings or
     * null, otherwise the casts throw ClassCastException. An empty map gives an empty bundle.
     */
    public static Bundle toBundle(Map map) {
        Bundle bundle = new Bundle();
        for (String key : (Set<String>) map.keySet()) {
            bundle.putString(key, (String) map.get(key));
        }
        return bundle;
    }

    /**
     * Builds the styled-attributes role (type 17) over a TypedArray obtained with no default style
     * resource. recycle on the result releases that array.
     */
    public static SecureStorage getInstance(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
        return new SecureStorage(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
    }

    /**
     * Removes the key pair stored under the alias in first. The next keystore-role construction
     * with the same alias will therefore generate a fresh pair, and data wrapped with the old
     * public key can no longer be unwrapped.
     */
    @Override
    public void deleteStoredKey() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        keyStore.deleteEntry((String) first);
    }

    /**
     * contains is checked first so that a missing key yields null instead of the empty default. A
     * value stored under a non-string type makes getString throw ClassCastException.
     */
    @Override
    public String readString(String key, prefs.PreferencesOptions options) {
        SharedPreferences preferences = getPreferences(options);
        if (preferences.contains(key)) {
            return preferences.getString(key, "");
        }
        return null;
    }

    /**
     * Because contains is checked first, the default true is only a placeholder and is never
     * returned for a missing key; a missing key yields null.
     */
    @Override
    public Boolean readBool(String key, prefs.PreferencesOptions options) {
        SharedPreferences preferences = getPreferences(options);
        if (preferences.contains(key)) {
            return preferences.getBoolean(key, true);
        }
        return null;
    }

    /**
     * apply writes to disk in the background, but reads through the same SharedPreferences object
     * see the new value at once.
     */
    @Override
    public void writeBool(String key, boolean value, prefs.PreferencesOptions options) {
        getPreferences(options).edit().putBoolean(key, value).apply();
    }

    /**
     * Checks run in a fixed order: parameters and key material present, key length equal to
     * keySizeBytes, and an ID present exactly when the parameters require one. Each failure
     * throws with its message. The output prefix follows the variant: empty for no prefix, legacy
     * prefix for crunchy, Tink prefix for Tink.
     */
    public aead.AesEaxKey buildAesEaxKey() {
        aead.AesEaxParameters parameters = (aead.AesEaxParameters) first;
        if (parameters != null) {
            io.flutter.view.ValueHolder keyMaterial = (io.flutter.view.ValueHolder) second;
            if (keyMaterial != null) {
                // The parameters' keySizeBytes must equal the length of the byte sequence inside
                // the ValueHolder. For example, parameters for 32 bytes with 16 bytes of material
                // end with Key size mismatch.
                if (parameters.keySizeBytes == ((util.ByteSequence) keyMaterial.value).bytes.length) {
                    if (parameters.hasIdRequirement() && (Integer) third == null) {
                        errors.SecurityErrors.fail("Cannot create key without ID requirement with parameters with ID requirement");
                        return null;
                    }
                    if (!((aead.AesEaxParameters) first).hasIdRequirement() && (Integer) third != null) {
                        errors.SecurityErrors.fail("Cannot create key with ID requirement with parameters without ID requirement");
                        return null;
                    }
                    aead.AeadVariant variant = ((aead.AesEaxParameters) first).variant;
                    util.ByteSequence prefix;
                    if (variant == aead.AeadVariant.EAX_NO_PREFIX) {
                        prefix = internal.OutputPrefixes.EMPTY;
                    } else if (variant == aead.AeadVariant.EAX_CRUNCHY) {
                        prefix = internal.OutputPrefixes.legacyPrefix((Integer) third);
                    } else {
                        if (variant != aead.AeadVariant.EAX_TINK) {
                            errors.SecurityErrors.failWithValue("Unknown AesEaxParameters.Variant: ", ((aead.AesEaxParameters) first).variant);
                            return null;
                        }
                        prefix = internal.OutputPrefixes.tinkPrefix((Integer) third);
                    }
                    return new aead.AesEaxKey((aead.AesEaxParameters) first, (io.flutter.view.ValueHolder) second, prefix, (Integer) third);
                }
                errors.SecurityErrors.fail("Key size mismatch");
                return null;
            }
        }
        errors.SecurityErrors.fail("Cannot build without parameters and/or key material");
        return null;
    }

    /**
     * Applies the buildAesEaxKey checks and order to GCM parameters in first, key material in
     * second and the optional ID in third. GCM_NO_PREFIX, GCM_CRUNCHY and GCM_TINK map to the
     * empty, legacy and Tink output prefixes. Every failure path calls fail and then returns null.
     */
    public aead.AesGcmKey buildAesGcmKey() {
        aead.AesGcmParameters parameters = (aead.AesGcmParameters) first;
        if (parameters != null) {
            io.flutter.view.ValueHolder keyMaterial = (io.flutter.view.ValueHolder) second;
            if (keyMaterial != null) {
                if (parameters.keySizeBytes == ((util.ByteSequence) keyMaterial.value).bytes.length) {
                    // The ID in third must be present exactly when hasIdRequirement is true. For
                    // example, hasIdRequirement true with third null stops here, and false with an
                    // ID of 5 stops at the next check.
                    if (parameters.hasIdRequirement() && (Integer) third == null) {
                        errors.SecurityErrors.fail("Cannot create key without ID requirement with parameters with ID requirement");
                        return null;
                    }
                    if (!((aead.AesGcmParameters) first).hasIdRequirement() && (Integer) third != null) {
                        errors.SecurityErrors.fail("Cannot create key with ID requirement with parameters without ID requirement");
                        return null;
                    }
                    aead.AeadVariant variant = ((aead.AesGcmParameters) first).variant;
                    util.ByteSequence prefix;
                    if (variant == aead.AeadVariant.GCM_NO_PREFIX) {
                        prefix = internal.OutputPrefixes.EMPTY;
                    } else if (variant == aead.AeadVariant.GCM_CRUNCHY) {
                        prefix = internal.OutputPrefixes.legacyPrefix((Integer) third);
                    } else {
                        if (variant != aead.AeadVariant.GCM_TINK) {
                            errors.SecurityErrors.failWithValue("Unknown AesGcmParameters.Variant: ", ((aead.AesGcmParameters) first).variant);
                            return null;
                        }
                        prefix = internal.OutputPrefixes.tinkPrefix((Integer) third);
                    }
                    return new aead.AesGcmKey((aead.AesGcmParameters) first, (io.flutter.view.ValueHolder) second, prefix, (Integer) third);
                }
                errors.SecurityErrors.fail("Key size mismatch");
                return null;
            }
        }
        errors.SecurityErrors.fail("Cannot build without parameters and/or key material");
        return null;
    }

    /**
     * Same validation as buildAesGcmKey, applied to AES-GCM-SIV parameters and their three GCM_SIV
     * variants.
     */
    public aead.AesGcmSivKey buildAesGcmSivKey() {
        aead.AesGcmSivParameters parameters = (aead.AesGcmSivParameters) first;
        if (parameters != null) {
            io.flutter.view.ValueHolder keyMaterial = (io.flutter.view.ValueHolder) second;
            if (keyMaterial != null) {
                if (parameters.keySizeBytes == ((util.ByteSequence) keyMaterial.value).bytes.length) {
                    if (parameters.hasIdRequirement() && (Integer) third == null) {
                        errors.SecurityErrors.fail("Cannot create key without ID requirement with parameters with ID requirement");
                        return null;
                    }
                    if (!((aead.AesGcmSivParameters) first).hasIdRequirement() && (Integer) third != null) {
                        errors.SecurityErrors.fail("Cannot create key with ID requirement with parameters without ID requirement");
                        return null;
                    }
                    aead.AeadVariant variant = ((aead.AesGcmSivParameters) first).variant;
                    util.ByteSequence prefix;
                    if (variant == aead.AeadVariant.GCM_SIV_NO_PREFIX) {
                        prefix = internal.OutputPrefixes.EMPTY;
                    } else if (variant == aead.AeadVariant.GCM_SIV_CRUNCHY) {
                        prefix = internal.OutputPrefixes.legacyPrefix((Integer) third);
                    } else {
                        if (variant != aead.AeadVariant.GCM_SIV_TINK) {
                            errors.SecurityErrors.failWithValue("Unknown AesGcmSivParameters.Variant: ", ((aead.AesGcmSivParameters) first).variant);
                            return null;
                        }
                        prefix = internal.OutputPrefixes.tinkPrefix((Integer) third);
                    }
                    return new aead.AesGcmSivKey((aead.AesGcmSivParameters) first, (io.flutter.view.ValueHolder) second, prefix, (Integer) third);
                }
                errors.SecurityErrors.fail("Key size mismatch");
                return null;
            }
        }
        errors.SecurityErrors.fail("Cannot build without parameters and/or key material");
        return null;
    }

    /**
     * Same validation for AES-SIV parameters with the NO_PREFIX, CRUNCHY and TINK variants. Unlike
     * the other builders, missing parameters or material are reported through
     * Preconditions.failState instead of SecurityErrors.fail.
     */
    public daead.AesSivKey buildAesSivKey() {
        daead.AesSivParameters parameters = (daead.AesSivParameters) first;
        if (parameters != null) {
            io.flutter.view.ValueHolder keyMaterial = (io.flutter.view.ValueHolder) second;
            if (keyMaterial != null) {
                if (parameters.keySizeBytes == ((util.ByteSequence) keyMaterial.value).bytes.length) {
                    if (parameters.hasIdRequirement() && (Integer) third == null) {
                        errors.SecurityErrors.fail("Cannot create key without ID requirement with parameters with ID requirement");
                        return null;
                    }
                    if (!((daead.AesSivParameters) first).hasIdRequirement() && (Integer) third != null) {
                        errors.SecurityErrors.fail("Cannot create key with ID requirement with parameters without ID requirement");
                        return null;
                    }
                    daead.AesSivVariant variant = ((daead.AesSivParameters) first).variant;
                    util.ByteSequence prefix;
                    if (variant == daead.AesSivVariant.NO_PREFIX) {
                        prefix = internal.OutputPrefixes.EMPTY;
                    } else if (variant == daead.AesSivVariant.CRUNCHY) {
                        prefix = internal.OutputPrefixes.legacyPrefix((Integer) third);
                    } else {
                        if (variant != daead.AesSivVariant.TINK) {
                            errors.SecurityErrors.failWithValue("Unknown AesSivParameters.Variant: ", ((daead.AesSivParameters) first).variant);
                            return null;
                        }
                        prefix = internal.OutputPrefixes.tinkPrefix((Integer) third);
                    }
                    return new daead.AesSivKey((daead.AesSivParameters) first, (io.flutter.view.ValueHolder) second, prefix, (Integer) third);
                }
                errors.SecurityErrors.fail("Key size mismatch");
                return null;
            }
        }
        checks.Preconditions.failState("Cannot build without parameters and/or key material");
        return null;
    }

    /**
     * Same validation for AES-CMAC. Here both LEGACY and CRUNCHY take the legacy prefix, NO_PREFIX
     * takes the empty one and TINK the Tink prefix.
     */
    public mac.AesCmacKey buildAesCmacKey() {
        mac.AesCmacParameters parameters = (mac.AesCmacParameters) first;
        if (parameters != null) {
            io.flutter.view.ValueHolder keyMaterial = (io.flutter.view.ValueHolder) second;
            if (keyMaterial != null) {
                if (parameters.keySizeBytes == ((util.ByteSequence) keyMaterial.value).bytes.length) {
                    if (parameters.hasIdRequirement() && (Integer) third == null) {
                        errors.SecurityErrors.fail("Cannot create key without ID requirement with parameters with ID requirement");
                        return null;
                    }
                    if (!((mac.AesCmacParameters) first).hasIdRequirement() && (Integer) third != null) {
                        errors.SecurityErrors.fail("Cannot create key with ID requirement with parameters without ID requirement");
                        return null;
                    }
                    mac.AesCmacVariant variant = ((mac.AesCmacParameters) first).variant;
                    util.ByteSequence prefix;
                    if (variant == mac.AesCmacVariant.NO_PREFIX) {
                        prefix = internal.OutputPrefixes.EMPTY;
                    } else if (variant != mac.AesCmacVariant.LEGACY && variant != mac.AesCmacVariant.CRUNCHY) {
                        if (variant != mac.AesCmacVariant.TINK) {
                            errors.SecurityErrors.failWithValue("Unknown AesCmacParametersParameters.Variant: ", ((mac.AesCmacParameters) first).variant);
                            return null;
                        }
                        prefix = internal.OutputPrefixes.tinkPrefix((Integer) third);
                    } else {
                        prefix = internal.OutputPrefixes.legacyPrefix((Integer) third);
                    }
                    return new mac.AesCmacKey((mac.AesCmacParameters) first, (io.flutter.view.ValueHolder) second, prefix, (Integer) third);
                }
                errors.SecurityErrors.fail("Key size mismatch");
                return null;
            }
        }
        errors.SecurityErrors.fail("Cannot build without parameters and/or key material");
        return null;
    }

    /**
     * first is the key size, second the tag size and third the variant. Only the first missing
     * field is reported, in the message of the exception thrown.
     */
    public mac.AesCmacParameters buildAesCmacParameters() {
        // When filled through setKeySize and setTagSize, first holds only 16 or 32 and second only
        // 10 through 16, because those setters reject other values before storing them.
        Integer keySize = (Integer) first;
        if (keySize != null) {
            if ((Integer) second != null) {
                if ((mac.AesCmacVariant) third != null) {
                    return new mac.AesCmacParameters(keySize, (Integer) second, (mac.AesCmacVariant) third);
                }
                errors.SecurityErrors.fail("variant not set");
            } else {
                errors.SecurityErrors.fail("tag size not set");
            }
        } else {
            errors.SecurityErrors.fail("key size not set");
        }
        return null;
    }

    /**
     * Same flow as buildAesCmacKey with HMAC parameters and variants, so LEGACY and CRUNCHY again
     * share the legacy prefix.
     */
    public mac.HmacKey buildHmacKey() {
        mac.HmacParameters parameters = (mac.HmacParameters) first;
        if (parameters != null) {
            io.flutter.view.ValueHolder keyMaterial = (io.flutter.view.ValueHolder) second;
            if (keyMaterial != null) {
                if (parameters.keySizeBytes == ((util.ByteSequence) keyMaterial.value).bytes.length) {
                    if (parameters.hasIdRequirement() && (Integer) third == null) {
                        errors.SecurityErrors.fail("Cannot create key without ID requirement with parameters with ID requirement");
                        return null;
                    }
                    if (!((mac.HmacParameters) first).hasIdRequirement() && (Integer) third != null) {
                        errors.SecurityErrors.fail("Cannot create key with ID requirement with parameters without ID requirement");
                        return null;
                    }
                    mac.HmacVariant variant = ((mac.HmacParameters) first).variant;
                    util.ByteSequence prefix;
                    if (variant == mac.HmacVariant.NO_PREFIX) {
                        prefix = internal.OutputPrefixes.EMPTY;
                    } else if (variant != mac.HmacVariant.LEGACY && variant != mac.HmacVariant.CRUNCHY) {
                        if (variant != mac.HmacVariant.TINK) {
                            errors.SecurityErrors.failWithValue("Unknown HmacParameters.Variant: ", ((mac.HmacParameters) first).variant);
                            return null;
                        }
                        prefix = internal.OutputPrefixes.tinkPrefix((Integer) third);
                    } else {
                        prefix = internal.OutputPrefixes.legacyPrefix((Integer) third);
                    }
                    return new mac.HmacKey((mac.HmacParameters) first, (io.flutter.view.ValueHolder) second, prefix, (Integer) third);
                }
                errors.SecurityErrors.fail("Key size mismatch");
                return null;
            }
        }
        errors.SecurityErrors.fail("Cannot build without parameters and/or key material");
        return null;
    }

    public String getKeyAlias() {
        // Joins the package name, the fixed plugin-key text and the options' suffix. For example,
        // package a.b with suffix X gives a.b.FlutterSecureStoragePluginKeyX, so different
        // suffixes get separate key pairs.
        return ((Context) second).getPackageName() + ".FlutterSecureStoragePluginKey" + ((securestorage.StorageOptions) third).keySuffix();
    }

    /**
     * Both branches open the file in MODE_PRIVATE. options itself must be non-null, since its
     * fileName is read before the null check on the name.
     */
    public SharedPreferences getPreferences(prefs.PreferencesOptions options) {
        String fileName = options.fileName;
        Context context = (Context) second;
        if (fileName == null) {
            // A null file name selects "<package>_preferences".
            return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        }
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * second holds the FlutterJNI set by the accessibility-channel constructor, which receives the
     * action for the given virtual view id.
     */
    public void sendSemanticsAction(int virtualViewId, io.flutter.view.AccessibilityAction action) {
        ((FlutterJNI) second).dispatchSemanticsAction(virtualViewId, action);
    }

    public void sendSemanticsActionWithArgs(int virtualViewId, io.flutter.view.AccessibilityAction action, Serializable args) {
        ((FlutterJNI) second).dispatchSemanticsAction(virtualViewId, action, args);
    }

    /**
     * Keys each model by a fixed prefix plus the canonical class name, so repeated calls for the
     * same class share one stored instance. Local and anonymous classes have no canonical name and
     * are rejected.
     */
    public ViewModel get(Class modelClass) {
        String canonicalName = modelClass.getCanonicalName();
        if (canonicalName != null) {
            return getWithKey(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));
        }
        checks.Preconditions.failState("Local and anonymous classes can not be ViewModels");
        return null;
    }

    /**
     * Returns the stored model only when it is an instance of modelClass; a null entry also fails
     * that test. Otherwise the factory builds a new model, which is stored under the key. A
     * different model already under that key is replaced and then has clear called, so a key
     * shared by two classes keeps only the latest.
     */
    public ViewModel getWithKey(Class modelClass, String key) {
        ViewModelFactory factory = (ViewModelFactory) second;
        ViewModelStore store = (ViewModelStore) first;
        LinkedHashMap models = store.map;
        ViewModel existing = (ViewModel) models.get(key);
        if (modelClass.isInstance(existing)) {
            return existing;
        }
        // Works on a mutable copy so the default extras in third stay unchanged while each call
        // adds its own key.
        viewmodel.MutableCreationExtras extras = new viewmodel.MutableCreationExtras((viewmodel.CreationExtras) third);
        extras.map.put(ViewModelKeys.VIEW_MODEL_KEY, key);
        ViewModel created;
        try {
            created = factory.create(modelClass, extras);
        } catch (AbstractMethodError e) {
            // Falls back to the factory method without extras when the extras variant is not implemented.
            created = factory.createWithoutExtras(modelClass);
        }
        ViewModel previous = (ViewModel) models.put(key, created);
        if (previous != null) {
            previous.clear();
        }
        return created;
    }

    /**
     * Returning null lets Cipher.init choose the provider's default parameters for the RSA cipher
     * that wrapKey and unwrapSivKey use.
     */
    public AlgorithmParameterSpec getCipherParameterSpec() {
        return null;
    }

    /**
     * Prefers resolving the resource id through ResourceCompat with the context in first. It falls
     * back to the TypedArray's own value when the attribute is unset, is not a reference
     * (getResourceId gives 0, as for an inline color), or the compat lookup returns null.
     */
    public ColorStateList getColorStateList(int index) {
        TypedArray attributes = (TypedArray) second;
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList list = res.ResourceCompat.getColorStateList((Context) first, resourceId);
                if (list != null) {
                    return list;
                }
            }
        }
        return attributes.getColorStateList(index);
    }

    /**
     * Like getColorStateList, but a result from ResourceCompat is returned even when it is null;
     * the TypedArray is used only when there is no resource id.
     */
    public Drawable getDrawable(int index) {
        TypedArray attributes = (TypedArray) second;
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                return res.ResourceCompat.getDrawable((Context) first, resourceId);
            }
        }
        return attributes.getDrawable(index);
    }

    /**
     * Returns null when the attribute is unset or not a reference. The drawable manager is a
     * shared instance, so the lookup holds its monitor while reading.
     */
    public Drawable getDrawableIfPresent(int index) {
        if (((TypedArray) second).hasValue(index)) {
            int resourceId = ((TypedArray) second).getResourceId(index, 0);
            if (resourceId != 0) {
                widget.DrawableManager manager = widget.DrawableManager.get();
                Context context = (Context) first;
                Drawable drawable;
                synchronized (manager) {
                    drawable = manager.resourceManager.getDrawable(context, resourceId, true);
                }
                return drawable;
            }
        }
        return null;
    }

    /**
     * Loads the font resource named by the attribute at index. Returns null when there is no
     * resource id, when the context is restricted, or when the path does not start with res/ (in
     * that case after onFailed). A cached typeface is returned and also posted to the callback on
     * the main looper. An .xml path is parsed as a font family and built by createFromFamily. Any
     * other file is loaded directly, cached and posted on success, or reported with onFailed.
     * Parse and read errors are logged, followed by onFailed and a null return.
     */
    public Typeface getFont(int index, int style, FontCallback callback) {
        int resourceId = ((TypedArray) second).getResourceId(index, 0);
        Typeface typeface = null;
        if (resourceId != 0) {
            // third is filled lazily, so one TypedValue is reused by every getFont call on this
            // instance.
            if ((TypedValue) third == null) {
                third = new TypedValue();
            }
            Context context = (Context) first;
            TypedValue value = (TypedValue) third;
            ThreadLocal tempValue = fonts.FontResources.TEMP_VALUE;
            if (!context.isRestricted()) {
                Resources resources = context.getResources();
                // Passing true resolves references down to the final value, whose string field
                // holds the font file path.
                resources.getValue(resourceId, value, true);
                CharSequence string = value.string;
                // A value without a string is not a file-backed font. That case throws instead of
                // going through the callback.
                if (string == null) {
                    throw new Resources.NotFoundException("Resource \"" + resources.getResourceName(resourceId) + "\" ("
                            + Integer.toHexString(resourceId) + ") is not a Font: " + value);
                }
                String file = string.toString();
                if (!file.startsWith("res/")) {
                    callback.onFailed();
                } else {
                    int assetCookie = value.assetCookie;
                    android.util.LruCache typefaceCache = typefaces.TypefaceCompat.typefaceCache;
                    // The cache key combines resources, id, path, asset cookie and style, so the
                    // same file requested with another style is cached separately.
                    Typeface cached = (Typeface) typefaceCache.get(typefaces.TypefaceCompat.createResourceUid(resources, resourceId, file, assetCookie, style));
                    if (cached != null) {
                        // The callback is posted to the main looper even though the typeface is
                        // also returned directly to the caller.
                        new Handler(Looper.getMainLooper()).post(new tasks.CallbackRunnable(16, callback, cached));
                        typeface = cached;
                    } else {
                        try {
                            // The path is lowercased first, so a .XML suffix also counts as a font
                            // family.
                            if (file.toLowerCase().endsWith(".xml")) {
                                fonts.FontFamilyEntry entry = fonts.FontParser.parse(resources.getXml(resourceId), resources);
                                if (entry == null) {
                                    Log.e("ResourcesCompat", "Failed to find font-family tag");
                                    callback.onFailed();
                                    // typeface is still null here, so a missing font-family tag
                                    // returns null after onFailed.
                                    return typeface;
                                }
                                return typefaces.TypefaceCompat.createFromFamily(context, entry, resources, resourceId, file, value.assetCookie, style, callback);
                            }
                            int fileCookie = value.assetCookie;
                            Typeface loaded = typefaces.TypefaceCompat.impl.createFromFontFile(context, resources, resourceId, file, style);
                            if (loaded != null) {
                                // Only non-null results are cached, so a load that failed is
                                // attempted again on the next call.
                                typefaceCache.put(typefaces.TypefaceCompat.createResourceUid(resources, resourceId, file, fileCookie, style), loaded);
                            }
                            if (loaded != null) {
                                new Handler(Looper.getMainLooper()).post(new tasks.CallbackRunnable(16, callback, loaded));
                            } else {
                                callback.onFailed();
                            }
                            return loaded;
                        } catch (XmlPullParserException e) {
                            Log.e("ResourcesCompat", "Failed to parse xml resource ".concat(file), e);
                        } catch (IOException e) {
                            Log.e("ResourcesCompat", "Failed to read xml resource ".concat(file), e);
                        }
                        callback.onFailed();
                    }
                }
                return typeface;
            }
        }
        return null;
    }

    /**
     * Uses RSA with PKCS#1 padding from the AndroidKeyStoreBCWorkaround provider. This matches the
     * ECB block mode and PKCS1Padding that buildKeyGenSpec allows for the stored key pair.
     */
    public Cipher getRsaCipher() throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException {
        return Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidKeyStoreBCWorkaround");
    }

    public boolean hasGlyph(CharSequence sequence, int start, int end, emoji.EmojiInfo info) {
        // The low two bits cache the result: 1 = no glyph, 2 = glyph present.
        if ((info.flags & 3) == 0) {
            emoji.GlyphChecker checker = (emoji.GlyphChecker) third;
            flatbuffers.MetadataTable table = info.getTable();
            int offset = table.offset(8);
            if (offset != 0) {
                ((ByteBuffer) table.buffer).getShort(offset + table.position);
            }
            // Each thread reuses its own builder; setLength(0) below clears whatever text a
            // previous call left in it.
            ThreadLocal builderHolder = emoji.GlyphChecker.STRING_BUILDER;
            if (builderHolder.get() == null) {
                builderHolder.set(new StringBuilder());
            }
            StringBuilder builder = (StringBuilder) builderHolder.get();
            builder.setLength(0);
            // start is the parameter itself, so advancing it here does not change the caller's
            // value.
            for (; start < end; start++) {
                builder.append(sequence.charAt(start));
            }
            boolean hasGlyph = checker.paint.hasGlyph(builder.toString());
            int otherFlags = info.flags & 4;
            info.flags = hasGlyph ? otherFlags | 2 : otherFlags | 1;
        }
        return (info.flags & 3) == 2;
    }

    /**
     * Returns the buffered read stream that the type-2 constructor built around the connection's
     * raw source.
     */
    @Override
    public streams.ReadStream getSource() {
        return (streams.BufferedReadStream) second;
    }

    /**
     * Purpose 3 combines encryption (1) and decryption (2). The certificate subject is CN= plus
     * the alias from first, the serial number is 1, and the validity runs from start to end.
     * SHA-256, ECB and PKCS1Padding are the settings getRsaCipher relies on when wrapping and
     * unwrapping.
     */
    public KeyGenParameterSpec buildKeyGenSpec(Calendar start, Calendar end) {
        String alias;
        return new KeyGenParameterSpec.Builder(alias = (String) first, 3)
                .setCertificateSubject(new X500Principal(androidx.datastore.preferences.protobuf.StringConcat.concat("CN=", alias)))
                .setDigests("SHA-256").setBlockModes("ECB").setEncryptionPaddings("PKCS1Padding")
                .setCertificateSerialNumber(BigInteger.valueOf(1L)).setCertificateNotBefore(start.getTime())
                .setCertificateNotAfter(end.getTime()).build();
    }

    /**
     * Returns the names of the entries that isIncluded accepts, in the iteration order of getAll,
     * preserved by the LinkedHashMap. A null allowList is passed to isIncluded as null instead of
     * an empty set.
     */
    @Override
    public List filterKeys(List allowList, prefs.PreferencesOptions options) {
        Map<String, ?> all = getPreferences(options).getAll();
        LinkedHashMap map = new LinkedHashMap<>();
        for (Map.Entry entry : all.entrySet()) {
            Object key = entry.getKey();
            if (prefs.PreferencesUtils.isIncluded((String) key, entry.getValue(), allowList != null ? collections.CollectionUtil.toSet(allowList) : null)) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        return collections.CollectionUtil.toList(map.keySet());
    }

    @Override
    public void writeString(String key, String value, prefs.PreferencesOptions options) {
        getPreferences(options).edit().putString(key, value).apply();
    }

    /**
     * second is the CopyOnWriteArrayList made by the Runnable constructor, so iteration works on a
     * snapshot even if registrations change meanwhile. Managers in state below 1 and null
     * fragments are skipped. The first non-null active fragment triggers SecurityErrors.abort and
     * ends the walk. When none is found, nothing happens.
     */
    public void checkActiveFragmentsOnCreate() {
        for (fragments.LifecycleRegistration registration : (CopyOnWriteArrayList<fragments.LifecycleRegistration>) second) {
            fragments.FragmentManagerState manager = registration.manager;
            if (manager.state < 1) {
                continue;
            }
            for (Object fragment : manager.store.activeFragments()) {
                if (fragment == null) {
                    continue;
                }
                errors.SecurityErrors.abort();
                return;
            }
        }
    }

    /**
     * Stores the codec's encoding of the list behind the fixed prefix. readStringList accepts a
     * value with that prefix only when the prefix is not directly followed by '!'.
     */
    @Override
    public void writeStringList(String key, List list, prefs.PreferencesOptions options) {
        String encoded = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu".concat(((widget.ValueCodec) third).encode(list));
        getPreferences(options).edit().putString(key, encoded).apply();
    }

    /**
     * Same walk and outcome as checkActiveFragmentsOnCreate.
     */
    public void checkActiveFragmentsOnStart() {
        for (fragments.LifecycleRegistration registration : (CopyOnWriteArrayList<fragments.LifecycleRegistration>) second) {
            fragments.FragmentManagerState manager = registration.manager;
            if (manager.state < 1) {
                continue;
            }
            for (Object fragment : manager.store.activeFragments()) {
                if (fragment == null) {
                    continue;
                }
                errors.SecurityErrors.abort();
                return;
            }
        }
    }

    @Override
    public ClipDescription getClipDescription() {
        return (ClipDescription) second;
    }

    /**
     * Same walk and outcome as checkActiveFragmentsOnCreate.
     */
    public void checkActiveFragmentsOnResume() {
        for (fragments.LifecycleRegistration registration : (CopyOnWriteArrayList<fragments.LifecycleRegistration>) second) {
            fragments.FragmentManagerState manager = registration.manager;
            if (manager.state < 1) {
                continue;
            }
            for (Object fragment : manager.store.activeFragments()) {
                if (fragment == null) {
                    continue;
                }
                errors.SecurityErrors.abort();
                return;
            }
        }
    }

    /**
     * Filters with the same isIncluded rule as filterKeys, but returns decoded values in an
     * unordered HashMap. Entries with null values are dropped, and every value is passed through
     * PreferencesUtils.decode with the codec in third.
     */
    @Override
    public Map getAllFiltered(List allowList, prefs.PreferencesOptions options) {
        Map<String, ?> all = getPreferences(options).getAll();
        HashMap map = new HashMap<>();
        for (Map.Entry entry : all.entrySet()) {
            if (prefs.PreferencesUtils.isIncluded((String) entry.getKey(), entry.getValue(), allowList != null ? collections.CollectionUtil.toSet(allowList) : null)) {
                Object value = entry.getValue();
                if (value != null) {
                    Object key = entry.getKey();
                    Object decoded = prefs.PreferencesUtils.decode(value, (widget.ValueCodec) third);
                    map.put(key, decoded);
                }
            }
        }
        return map;
    }

    /**
     * Under the lock in second, records info as the latest layout for activity in the WeakHashMap
     * in third. It returns early when info equals the recorded one, so an unchanged layout is not
     * delivered again. Entries disappear once an activity is no longer strongly reachable.
     */
    public void updateLayoutInfo(Activity activity, windowlayout.WindowLayoutInfo info) {
        WeakHashMap lastInfos = (WeakHashMap) third;
        ReentrantLock lock = (ReentrantLock) second;
        lock.lock();
        try {
            if (info.equals((windowlayout.WindowLayoutInfo) lastInfos.get(activity))) {
                return;
            }
            lastInfos.put(activity, info);
        } finally {
            lock.unlock();
        }
        // Callbacks run after the lock is released. Each callback registered for this activity
        // gets lastInfo updated before its consumer is called.
        for (windowcallbacks.LayoutCallback callback : ((windowcallbacks.CallbackRegistry) ((io.flutter.view.ValueHolder) first).value).callbacks) {
            if (!callback.activity.equals(activity)) {
                continue;
            }
            callback.lastInfo = info;
            callback.consumer.accept(info);
        }
    }

    @Override
    public Object getPlaceholder() {
        return null;
    }

    /**
     * Throws NoActivityException when third holds no activity. With useCustomTabs and only the
     * four allowed headers, it opens the URL in a Custom Tab. If the tab cannot start, another
     * header is present, or useCustomTabs is false, it starts WebViewActivity instead. Returns
     * true when an activity was started, false only when the web view could not be started either.
     */
    public boolean launchCustomTab(String url, boolean useCustomTabs, launcher.WebViewOptions options, launcher.BrowserOptions browserOptions) {
        Map headers = options.headers;
        if ((Activity) third == null) {
            throw new launcher.NoActivityException();
        }
        Bundle headersBundle = toBundle(headers);
        if (useCustomTabs) {
            Iterator iterator = headers.keySet().iterator();
            customTab: {
                // Custom tabs are used only when every header is one of the four listed below.
                while (iterator.hasNext()) {
                    // Header names are lowercased in Locale.US, so Content-Type matches regardless
                    // of case or device locale. Any header outside the list, for example
                    // Authorization, leaves the block and goes to the web view.
                    String header = ((String) iterator.next()).toLowerCase(Locale.US);
                    switch (header) {
                        case "accept":
                        case "content-language":
                        case "content-type":
                        case "accept-language":
                            continue;
                        default:
                            break customTab;
                    }
                }
                Uri uri = Uri.parse(url);
                Context context = (Activity) third;
                tabs.TabIntentBuilder builder = new tabs.TabIntentBuilder(2);
                // The title-visibility extra is 1 to show the page title and 0 to hide it.
                int titleVisibility = browserOptions.showTitle ? 1 : 0;
                builder.intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", titleVisibility);
                internal.TabIntent tabIntent = builder.build();
                Intent intent = tabIntent.intent;
                // The headers bundle travels with the Custom Tab intent too, under the same extra
                // key the web view path uses.
                intent.putExtra("com.android.browser.headers", headersBundle);
                try {
                    intent.setData(uri);
                    context.startActivity(intent, tabIntent.startAnimationBundle);
                    return true;
                } catch (ActivityNotFoundException e) {
                    // Falls back to the web view below.
                }
            }
        }
        Activity activity = (Activity) third;
        boolean enableJavaScript = options.enableJavaScript;
        boolean enableDomStorage = options.enableDomStorage;
        // The web view receives the URL, the JavaScript and DOM-storage flags from options, and
        // the same headers bundle.
        Intent intent = new Intent(activity, WebViewActivity.class).putExtra("url", url).putExtra("enableJavaScript", enableJavaScript)
                .putExtra("enableDomStorage", enableDomStorage).putExtra("com.android.browser.headers", headersBundle);
        try {
            ((Activity) third).startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    @Override
    public Cipher getCipher(Context context) {
        return null;
    }

    /**
     * Scans sequence from start to end through the emoji metadata trie whose root is the first
     * slot of the holder in second. Each code point gives an action: 1 means no match, 2 means the
     * match continues, 3 means an emoji was found. At most maxEmojiCount emojis are reported, and
     * handleEmoji returning false stops the scan. Unless processAll is set, an emoji that hasGlyph
     * says the font can already draw is skipped. Returns the callback's result.
     */
    public Object process(CharSequence sequence, int start, int end, int maxEmojiCount, boolean processAll, emoji.EmojiCallback callback) {
        emoji.ProcessorState processor = new emoji.ProcessorState((emoji.MetadataNode) ((core.CompositeHolder) second).first);
        // The first code point is read without a check, so start must be a valid index into
        // sequence even when it equals end.
        int codePoint = Character.codePointAt(sequence, start);
        int emojiCount = 0;
        boolean keepGoing = true;
        // Each pass of outer begins a new candidate at start. The loop ends only through the
        // return after the inner loop.
        outer: while (true) {
            int currentStart = start;
            while (start < end && emojiCount < maxEmojiCount && keepGoing) {
                SparseArray children = processor.currentNode.children;
                emoji.MetadataNode node;
                if (children == null) {
                    node = null;
                } else {
                    node = (emoji.MetadataNode) children.get(codePoint);
                }
                // 1 = no match, 2 = keep matching, 3 = emoji found
                int action;
                // State 2 means a candidate is in progress; any other state means matching starts
                // fresh at this code point.
                if (processor.state != 2) {
                    if (node == null) {
                        processor.reset();
                        action = 1;
                    } else {
                        processor.state = 2;
                        processor.currentNode = node;
                        processor.currentDepth = 1;
                        action = 2;
                    }
                } else if (node != null) {
                    processor.currentNode = node;
                    processor.currentDepth++;
                    action = 2;
                } else if (codePoint == 65038) {
                    // U+FE0E requests text presentation
                    processor.reset();
                    action = 1;
                } else if (codePoint != 65039) {
                    // The path cannot be extended, so a node with info ends a complete emoji. A
                    // match of depth 1 counts only when the processor reports default emoji
                    // presentation, so a lone code point that is text by default is dropped.
                    // Longer sequences always count.
                    emoji.MetadataNode current = processor.currentNode;
                    if (current.info != null) {
                        if (processor.currentDepth == 1) {
                            if (!processor.isDefaultEmojiPresentation()) {
                                processor.reset();
                                action = 1;
                            } else {
                                processor.flushNode = processor.currentNode;
                                processor.reset();
                                action = 3;
                            }
                        } else {
                            processor.flushNode = current;
                            processor.reset();
                            action = 3;
                        }
                    } else {
                        processor.reset();
                        action = 1;
                    }
                } else {
                    // Reached only for 65039, which is U+FE0F. It is consumed without moving in
                    // the trie, so a sequence followed by U+FE0F still ends on that sequence's
                    // node.
                    action = 2;
                }
                processor.lastCodepoint = codePoint;
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue;
                        }
                        if (!processAll && hasGlyph(sequence, currentStart, start, processor.flushNode.info)) {
                            continue outer;
                        }
                        // After a reported or skipped emoji, start is not advanced. The code point
                        // that ended the match is read again as the first of the next candidate.
                        keepGoing = callback.handleEmoji(sequence, currentStart, start, processor.flushNode.info);
                        emojiCount++;
                        continue outer;
                    }
                    // Moves past the matched code point, by two chars for a supplementary one, and
                    // reads the next only while still inside the range.
                    start = Character.charCount(codePoint) + start;
                    if (start < end) {
                        codePoint = Character.codePointAt(sequence, start);
                    }
                    continue;
                }
                // Restarts one code point after currentStart, not after start. For example, if A
                // then B walk nodes without info and C does not extend them, scanning resumes at
                // B, not at C.
                start = Character.charCount(Character.codePointAt(sequence, currentStart)) + currentStart;
                if (start < end) {
                    codePoint = Character.codePointAt(sequence, start);
                }
                continue outer;
            }
            // A match still in progress at the end is reported under the same rules as in the
            // loop: complete node, depth or default presentation, count limit, keepGoing and the
            // glyph check.
            if (processor.state == 2 && processor.currentNode.info != null && (processor.currentDepth > 1 || processor.isDefaultEmojiPresentation())
                    && emojiCount < maxEmojiCount && keepGoing
                    && (processAll || !hasGlyph(sequence, currentStart, start, processor.currentNode.info))) {
                callback.handleEmoji(sequence, currentStart, start, processor.currentNode.info);
            }
            return callback.getResult();
        }
    }

    @Override
    public Uri getUri() {
        return (Uri) first;
    }

    public void recycle() {
        ((TypedArray) second).recycle();
    }

    /**
     * Type 11 sets the engine's preferences (third) to the SharedPreferences in first, then runs
     * the dispatcher in second. Other types handle the pending call in third against the storage
     * engine in first and reply through the call's result; unknown methods get notImplemented. Any
     * exception, including one from a failed retry, is handled by the outer catch. When the
     * options in second have resetOnError, it clears all data and replies with success; otherwise
     * the call fails with the exception.
     */
    @Override
    public void dispatchMethodCall(Object value) {
        switch (type) {
            case 11:
                {
                    ((securestorage.StorageEngine) third).preferences = (SharedPreferences) first;
                    ((SecureStorage) second).dispatchMethodCall(null);
                    return;
                }
            default:
                {
                    securestorage.StorageEngine storage = (securestorage.StorageEngine) first;
                    calls.PendingCall pending = (calls.PendingCall) third;
                    results.MethodResult result = pending.result;
                    try {
                        channels.MethodCall call = pending.call;
                        String method = call.method;
                        // Switches on String.hashCode and then checks equals, so another name that
                        // happens to share a hash falls through to notImplemented.
                        int hashCode = method.hashCode();
                        String readValue = null;
                        switch (hashCode) {
                            case -1703690313:
                                if (method.equals("isDeviceSecure")) {
                                    result.success(storage.isDeviceSecure());
                                    return;
                                }
                                break;
                            case -1413382213:
                                if (method.equals("isBiometricAvailable")) {
                                    result.success(storage.isBiometricAvailable());
                                    return;
                                }
                                break;
                            case -1335458389:
                                if (method.equals("delete")) {
                                    // Replies success whether or not the key existed; removal is
                                    // applied asynchronously.
                                    String key = securestorage.CallKeys.keyFromCall(storage, call);
                                    SharedPreferences.Editor editor = storage.preferences.edit();
                                    editor.remove(key);
                                    editor.apply();
                                    result.success(null);
                                    return;
                                }
                                break;
                            case -358737930:
                                if (method.equals("deleteAll")) {
                                    // clear removes every entry in the engine's preferences file,
                                    // not only the entry for one key.
                                    SharedPreferences.Editor editor = storage.preferences.edit();
                                    editor.clear();
                                    editor.apply();
                                    result.success(null);
                                    return;
                                }
                                break;
                            case 3496342:
                                if (method.equals("read")) {
                                    String key = securestorage.CallKeys.keyFromCall(storage, call);
                                    // A missing key replies null. When plain text is allowed and
                                    // encryption is not forced, the stored string is returned as
                                    // is. Otherwise it is Base64-decoded with the DEFAULT flags
                                    // (0), decrypted with the engine's cipher and decoded with the
                                    // engine's charset. A stored null leaves readValue null.
                                    if (storage.preferences.contains(key)) {
                                        try {
                                            String stored = storage.preferences.getString(key, null);
                                            securestorage.StorageOptions options = storage.options;
                                            if (options.plainTextAllowed && !options.forceEncryption) {
                                                readValue = stored;
                                            } else if (stored != null) {
                                                byte[] encrypted = Base64.decode(stored, 0);
                                                byte[] decrypted = storage.cipher.decrypt(encrypted);
                                                readValue = new String(decrypted, securestorage.StorageEngine.CHARSET);
                                            }
                                        } catch (Exception e) {
                                            // shouldRetry decides whether to repeat the read once.
                                            // A rethrow, or a second failure inside this catch,
                                            // goes to the outer catch.
                                            if (!storage.shouldRetry("read", key, e)) {
                                                throw e;
                                            }
                                            String stored = storage.preferences.getString(key, null);
                                            securestorage.StorageOptions options = storage.options;
                                            if (options.plainTextAllowed && !options.forceEncryption) {
                                                readValue = stored;
                                            } else if (stored != null) {
                                                byte[] encrypted = Base64.decode(stored, 0);
                                                byte[] decrypted = storage.cipher.decrypt(encrypted);
                                                readValue = new String(decrypted, securestorage.StorageEngine.CHARSET);
                                            }
                                        }
                                        result.success(readValue);
                                        return;
                                    }
                                    result.success(null);
                                    return;
                                }
                                break;
                            case 113399775:
                                if (method.equals("write")) {
                                    String key = securestorage.CallKeys.keyFromCall(storage, call);
                                    // arguments must be a Map. A null value is not written and the
                                    // reply is an error with code "null".
                                    String newValue = (String) ((Map) call.arguments).get("value");
                                    if (newValue != null) {
                                        try {
                                            storage.write(key, newValue);
                                        } catch (Exception e) {
                                            if (!storage.shouldRetry("write", key, e)) {
                                                throw e;
                                            }
                                            // A single retry is made. If it fails again, the
                                            // exception reaches the outer catch.
                                            storage.write(key, newValue);
                                        }
                                        result.success(null);
                                        return;
                                    }
                                    result.error("null", null, null);
                                    return;
                                }
                                break;
                            case 208013248:
                                if (method.equals("containsKey")) {
                                    // Checks only that the key is present; the stored value is
                                    // neither read nor decrypted.
                                    String key = securestorage.CallKeys.keyFromCall(storage, call);
                                    result.success(storage.preferences.contains(key));
                                    return;
                                }
                                break;
                            case 1080375339:
                                if (method.equals("readAll")) {
                                    HashMap map;
                                    try {
                                        // readAll gets the same single retry through shouldRetry
                                        // as read and write.
                                        map = storage.readAll();
                                    } catch (Exception e) {
                                        if (!storage.shouldRetry("readAll", null, e)) {
                                            throw e;
                                        }
                                        map = storage.readAll();
                                    }
                                    result.success(map);
                                    return;
                                }
                                break;
                            default:
                                break;
                        }
                        result.notImplemented();
                    } catch (Exception e) {
                        if (((securestorage.StorageOptions) second).resetOnError) {
                            try {
                                SharedPreferences.Editor editor = storage.preferences.edit();
                                editor.clear();
                                editor.apply();
                                result.success("Data has been reset");
                            } catch (Exception resetError) {
                                // If clearing fails, that new failure is reported instead of the
                                // original exception.
                                pending.fail(resetError);
                            }
                        } else {
                            pending.fail(e);
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Accepts only 16 or 32 bytes and stores the size in first for buildAesCmacParameters. The
     * message is in bits, so 24 reports an invalid key size of 192.
     */
    public void setKeySize(int keySize) throws InvalidAlgorithmParameterException {
        if (keySize != 16 && keySize != 32) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 128-bit and 256-bit AES keys are supported",
                    Integer.valueOf(keySize * 8)));
        }
        first = keySize;
    }

    /**
     * Handles event-channel control messages decoded with the codec in the channel held in third.
     * listen cancels any previous stream (errors are only logged), installs a new sink, calls
     * onListen and replies success, or on failure clears the sink and replies an error envelope.
     * cancel clears the sink and calls onCancel, or replies an error when no stream is active. Any
     * other method gets a null reply.
     */
    @Override
    public void onMessage(ByteBuffer message, replies.BinaryReply reply) {
        AtomicReference activeSink = (AtomicReference) second;
        channels.StreamHandler handler = (channels.StreamHandler) first;
        SecureStorage channel = (SecureStorage) third;
        String name = (String) channel.second;
        channels.MethodCodec codec = (channels.MethodCodec) channel.third;
        channels.MethodCall call = codec.decodeMethodCall(message);
        String method = call.method;
        Object arguments = call.arguments;
        if (method.equals("listen")) {
            channels.EventSinkImpl sink = new channels.EventSinkImpl(this);
            // getAndSet swaps in the new sink atomically, so a previous stream is cancelled
            // exactly once.
            if ((channels.EventSinkImpl) activeSink.getAndSet(sink) != null) {
                try {
                    handler.onCancel();
                } catch (RuntimeException e) {
                    Log.e("EventChannel#" + name, "Failed to close existing event stream", e);
                }
            }
            try {
                handler.onListen(arguments, sink);
                reply.reply(codec.encodeSuccessEnvelope(null));
            } catch (RuntimeException e) {
                // Clearing the sink after a failed listen makes a later cancel report that there
                // is no active stream.
                activeSink.set(null);
                Log.e("EventChannel#" + name, "Failed to open event stream", e);
                reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
            }
        } else {
            if (!method.equals("cancel")) {
                reply.reply(null);
                return;
            }
            if ((channels.EventSinkImpl) activeSink.getAndSet(null) != null) {
                try {
                    handler.onCancel();
                    reply.reply(codec.encodeSuccessEnvelope(null));
                } catch (RuntimeException e) {
                    Log.e("EventChannel#" + name, "Failed to close event stream", e);
                    reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
                }
            } else {
                reply.reply(codec.encodeErrorEnvelope("error", "No active stream to cancel", null));
            }
        }
    }

    /**
     * Updates both the default JVM locale and the locale of the configuration taken from the
     * context in second. The keystore constructor relies on this to generate keys under English
     * and then restore the previous locale.
     */
    public void setLocale(Locale locale) {
        Locale.setDefault(locale);
        Context context = (Context) second;
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        context.createConfigurationContext(configuration);
    }

    /**
     * Stored as a native long. readLong also accepts int entries.
     */
    @Override
    public void writeLong(String key, long value, prefs.PreferencesOptions options) {
        getPreferences(options).edit().putLong(key, value).apply();
    }

    /**
     * Registers, under the channel name in second, a type-5 handler that wraps this channel and
     * the given handler. Passing null removes the handler for that name.
     */
    public void setStreamHandler(channels.StreamHandler handler) {
        String name = (String) second;
        ((channels.Messenger) first).setMessageHandler(name, handler == null ? null : new SecureStorage(this, handler));
    }

    /**
     * Type 11 forwards the error to the wrapped instance in second; every other type fails the
     * pending call in third.
     */
    @Override
    public void onError(Exception exception) {
        switch (type) {
            case 11:
                ((SecureStorage) second).onError(exception);
                return;
            default:
                ((calls.PendingCall) third).fail(exception);
                return;
        }
    }

    /**
     * Accepts tag sizes from 10 to 16 inclusive; for example 9 and 17 both throw. The value is
     * stored in second for buildAesCmacParameters.
     */
    public void setTagSize(int tagSize) throws GeneralSecurityException {
        if (tagSize < 10 || 16 < tagSize) {
            throw new GeneralSecurityException(androidx.datastore.preferences.protobuf.StringConcat.appendNumber(tagSize,
                    "Invalid tag size for AesCmacParameters: "));
        }
        second = tagSize;
    }

    /**
     * Collects the upstream flow in first through a FilteringCollector built from the downstream
     * collector, the key in second and the filter in third. A suspended collection is passed up as
     * COROUTINE_SUSPENDED; otherwise completion returns Unit.
     */
    @Override
    public Object collect(flows.FlowCollector collector, continuations.Continuation continuation) {
        Object outcome = ((flows.Flow) first).collect(new prefs.FilteringCollector(collector, (datastore.PreferenceKey) second, (prefs.KeyFilter) third), continuation);
        if (outcome == intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return units.Unit.INSTANCE;
    }

    public boolean isCustomTabsAvailable() {
        Context context = (Context) first;
        List packages = Collections.EMPTY_LIST;
        PackageManager packageManager = context.getPackageManager();
        List candidates;
        if (packages == null) {
            candidates = new ArrayList<>();
        } else {
            candidates = packages;
        }
        ResolveInfo info = packageManager.resolveActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://")),
                0);
        if (info != null) {
            String defaultPackage = info.activityInfo.packageName;
            ArrayList withDefault = new ArrayList<>(candidates.size() + 1);
            withDefault.add(defaultPackage);
            if (packages != null) {
                withDefault.addAll(packages);
            }
            candidates = withDefault;
        }
        Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
        Iterator iterator = candidates.iterator();
        String selected;
        do {
            if (!iterator.hasNext()) {
                // From API 30, package visibility rules can hide Custom Tabs providers unless the
                // manifest declares them in queries, so the warning is logged only there.
                if (Build.VERSION.SDK_INT >= 30) {
                    Log.w("CustomTabsClient",
                            "Unable to find any Custom Tabs packages, you may need to add a <queries> element to your manifest. See the docs for CustomTabsClient#getPackageName.");
                }
                selected = null;
                break;
            }
            selected = (String) iterator.next();
            intent.setPackage(selected);
        } while (packageManager.resolveService(intent, 0) == null);
        return selected != null;
    }

    /**
     * Stores the string exactly as given, with no prefix added.
     */
    @Override
    public void writeEncodedString(String key, String value, prefs.PreferencesOptions options) {
        getPreferences(options).edit().putString(key, value).apply();
    }

    @Override
    public void onDetached() {}

    /**
     * Classifies a stored string. With the list prefix followed by '!', the whole string is
     * returned as JSON-encoded. With the prefix alone, it is platform-encoded and no string is
     * returned. Anything else is an unexpected string. A missing key gives null. The '!' form is
     * tested first, because it also starts with the shorter prefix.
     */
    @Override
    public prefs.EncodedValue readEncodedValue(String key, prefs.PreferencesOptions options) {
        SharedPreferences preferences = getPreferences(options);
        if (preferences.contains(key)) {
            String string = preferences.getString(key, "");
            if (text.TextUtil.startsWith(string, "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu!", false)) {
                return new prefs.EncodedValue(string, prefs.ValueEncoding.JSON_ENCODED);
            }
            if (text.TextUtil.startsWith(string, "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu", false)) {
                return new prefs.EncodedValue(null, prefs.ValueEncoding.PLATFORM_ENCODED);
            }
            return new prefs.EncodedValue(null, prefs.ValueEncoding.UNEXPECTED_STRING);
        }
        return null;
    }

    /**
     * Loads the private key under the alias in first and initialises the RSA cipher in mode 4,
     * Cipher.UNWRAP_MODE. It then unwraps the bytes as an AES key of type 3, Cipher.SECRET_KEY.
     * Reverses wrapKey, and throws when the alias has no key or the key is not private.
     */
    @Override
    public Key unwrapSivKey(byte[] wrappedKey) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        String alias = (String) first;
        Key key = keyStore.getKey(alias, null);
        if (key == null) {
            throw new Exception(androidx.datastore.preferences.protobuf.StringConcat.concat("No key found under alias: ", alias));
        }
        if (!(key instanceof PrivateKey)) {
            throw new Exception("Not an instance of a PrivateKey");
        }
        PrivateKey privateKey = (PrivateKey) key;
        Cipher cipher = getRsaCipher();
        cipher.init(4, privateKey, getCipherParameterSpec());
        return cipher.unwrap(wrappedKey, "AES", 3);
    }

    /**
     * Stores the double as a string: the double prefix followed by the value's string form, so 1.5
     * becomes the prefix plus "1.5". readDouble decodes it through PreferencesUtils.decode.
     */
    @Override
    public void writeDouble(String key, double value, prefs.PreferencesOptions options) {
        getPreferences(options).edit().putString(key, "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBEb3VibGUu" + value).apply();
    }

    @Override
    public Uri getRedirectUri() {
        return (Uri) third;
    }

    /**
     * Returns null for a missing key, a value without the list prefix, a value marked with '!', or
     * a decode that yields null. Otherwise it returns a new list holding only the String items of
     * the decoded list.
     */
    @Override
    public ArrayList readStringList(String key, prefs.PreferencesOptions options) {
        SharedPreferences preferences = getPreferences(options);
        if (preferences.contains(key)) {
            String string = preferences.getString(key, "");
            if (text.TextUtil.startsWith(string, "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu", false)
                    && !text.TextUtil.startsWith(string, "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu!", false)) {
                Iterable iterable = (List) prefs.PreferencesUtils.decode(preferences.getString(key, ""), (widget.ValueCodec) third);
                if (iterable != null) {
                    ArrayList list = new ArrayList<>();
                    for (Object item : iterable) {
                        if (item instanceof String) {
                            list.add(item);
                        }
                    }
                    return list;
                }
            }
        }
        return null;
    }

    /**
     * Selects keys with the same isIncluded rule as filterKeys, so the same allowList picks the
     * same keys. All removals are then committed with a single apply.
     */
    @Override
    public void deleteAllKeys(List allowList, prefs.PreferencesOptions options) {
        SharedPreferences preferences = getPreferences(options);
        SharedPreferences.Editor editor = preferences.edit();
        Map<String, ?> all = preferences.getAll();
        ArrayList keysToRemove = new ArrayList<>();
        for (String key : all.keySet()) {
            if (prefs.PreferencesUtils.isIncluded(key, all.get(key), allowList != null ? collections.CollectionUtil.toSet(allowList) : null)) {
                keysToRemove.add(key);
            }
        }
        Iterator iterator = keysToRemove.iterator();
        while (iterator.hasNext()) {
            Object key = iterator.next();
            editor.remove((String) key);
        }
        editor.apply();
    }

    /**
     * Returns the buffered write stream built by the type-2 constructor around the connection's
     * raw sink.
     */
    @Override
    public streams.WriteStream getSink() {
        return (streams.BufferedWriteStream) third;
    }

    /**
     * The stored string is decoded with the codec in third, and the result must be a Double or the
     * cast throws ClassCastException. A non-string entry already fails in getString.
     */
    @Override
    public Double readDouble(String key, prefs.PreferencesOptions options) {
        SharedPreferences preferences = getPreferences(options);
        if (preferences.contains(key)) {
            Object value = prefs.PreferencesUtils.decode(preferences.getString(key, ""), (widget.ValueCodec) third);
            return (Double) value;
        }
        return null;
    }

    /**
     * Falls back to getInt when the entry was stored as an int, which getLong rejects with
     * ClassCastException; an int 7 comes back as 7L. A missing key gives null.
     */
    @Override
    public Long readLong(String key, prefs.PreferencesOptions options) {
        SharedPreferences preferences = getPreferences(options);
        if (preferences.contains(key)) {
            long value;
            try {
                value = preferences.getLong(key, 0L);
            } catch (ClassCastException e) {
                value = preferences.getInt(key, 0);
            }
            return value;
        }
        return null;
    }

    /**
     * Wraps the AES key with the public key from the certificate under the alias in first, using
     * mode 3, Cipher.WRAP_MODE. unwrapSivKey reverses it with the matching private key, so both
     * must use the same alias.
     */
    @Override
    public byte[] wrapKey(SecretKeySpec key) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        String alias = (String) first;
        Certificate certificate = keyStore.getCertificate(alias);
        if (certificate == null) {
            throw new Exception(androidx.datastore.preferences.protobuf.StringConcat.concat("No certificate found under alias: ", alias));
        }
        PublicKey publicKey = certificate.getPublicKey();
        if (publicKey == null) {
            throw new Exception(androidx.datastore.preferences.protobuf.StringConcat.concat("No key found under alias: ", alias));
        }
        Cipher cipher = getRsaCipher();
        cipher.init(3, publicKey, getCipherParameterSpec());
        return cipher.wrap(key);
    }

    /**
     * Arguments arrive in the order third, first, second, so swapping them puts values into the
     * wrong slots.
     */
    public SecureStorage(Object thirdValue, Object firstValue, Object secondValue, int type) {
        this.type = type;
        third = thirdValue;
        first = firstValue;
        second = secondValue;
    }

    /**
     * inOrder is never read; it only tells this overload apart from the other constructor taking
     * three Objects and an int.
     */
    public SecureStorage(Object firstValue, Object secondValue, Object thirdValue, int type, boolean inOrder) {
        this.type = type;
        first = firstValue;
        second = secondValue;
        third = thirdValue;
    }

    /**
     * The raw streams are wrapped in buffered ones, which getSource and getSink return.
     */
    public SecureStorage(core.CompositeHolder connection) {
        // first keeps the whole connection, whose first and second slots must hold the raw read
        // and write streams.
        type = 2;
        first = connection;
        rawstreams.RawReadStream source = (rawstreams.RawReadStream) connection.first;
        second = new streams.BufferedReadStream(source);
        rawstreams.RawWriteStream sink = (rawstreams.RawWriteStream) connection.second;
        third = new streams.BufferedWriteStream(sink);
    }

    /**
     * Sets only type; every slot stays null until a setter such as setKeySize or setTagSize fills
     * it.
     */
    public SecureStorage(int type) {
        this.type = type;
    }

    /**
     * Builds the ViewModel role (type 0) used by get and getWithKey.
     */
    public SecureStorage(ViewModelStore store, ViewModelFactory factory, viewmodel.CreationExtras defaultExtras) {
        type = 0;
        first = store;
        second = factory;
        third = defaultExtras;
    }

    /**
     * Builds the method-channel role (type 6): messenger, channel name and the standard codec.
     * setStreamHandler and onMessage read them as first, second and third.
     */
    public SecureStorage(channels.Messenger messenger, String name) {
        type = 6;
        channels.StandardMethodCodec codec = channels.StandardMethodCodec.INSTANCE;
        first = messenger;
        second = name;
        third = codec;
    }

    public SecureStorage(Context context) {
        type = 23;
        helpers.ContextTask task = new helpers.ContextTask(5, context);
        first = context;
        second = task;
    }

    /**
     * Builds the styled-attributes role (type 17) read by getColorStateList, getDrawable,
     * getDrawableIfPresent, getFont and recycle.
     */
    public SecureStorage(Context context, TypedArray attributes) {
        type = 17;
        first = context;
        second = attributes;
    }

    /**
     * second is the registration list walked by the checkActiveFragmentsOn methods, and third
     * starts as an empty map.
     */
    public SecureStorage(Runnable runnable) {
        type = 7;
        second = new CopyOnWriteArrayList<>();
        third = new HashMap<>();
        first = runnable;
    }

    public SecureStorage(Context context, LocationManager locationManager) {
        type = 13;
        third = new location.LocationState();
        first = context;
        second = locationManager;
    }

    /**
     * Registers a handler on the flutter/accessibility channel with the standard message codec.
     * second then holds the FlutterJNI that the semantics-action methods call.
     */
    public SecureStorage(messaging.DartMessenger messenger, FlutterJNI flutterJNI) {
        type = 3;
        typefaces.CallbackHandler handler = new typefaces.CallbackHandler(8, this);
        core.CompositeHolder channel = new core.CompositeHolder(messenger, "flutter/accessibility", channels.StandardMessageCodec.INSTANCE, null);
        first = channel;
        channel.setMessageHandler(handler);
        second = flutterJNI;
    }

    /**
     * Builds the emoji role (type 26). process reads the trie from second and the glyph checker
     * from third, so both are assigned before the loop. Each exception sequence is run through
     * process with processAll set and a limit of one emoji, using a MarkingCallback over that
     * sequence.
     */
    public SecureStorage(core.CompositeHolder metadataRepo, widget.ValueCodec spanFactory, emoji.GlyphChecker glyphChecker, Set exceptions) {
        type = 26;
        first = spanFactory;
        second = metadataRepo;
        third = glyphChecker;
        if (!exceptions.isEmpty()) {
            for (int[] codePoints : (Set<int[]>) exceptions) {
                String sequence = new String(codePoints, 0, codePoints.length);
                emoji.MarkingCallback callback = new emoji.MarkingCallback(sequence, 0);
                process(sequence, 0, sequence.length(), 1, true, callback);
            }
        }
    }

    /**
     * first is an empty ConcurrentLinkedQueue, which supports concurrent adds and polls without
     * locking.
     */
    public SecureStorage() {
        type = 4;
        first = new ConcurrentLinkedQueue<>();
    }

    /**
     * second starts as an empty AtomicReference, meaning no active stream until onMessage receives
     * listen.
     */
    public SecureStorage(SecureStorage channel, channels.StreamHandler handler) {
        type = 5;
        third = channel;
        second = new AtomicReference<>(null);
        first = handler;
    }

    /**
     * Builds the layout role (type 24) used by updateLayoutInfo: first holds the callback
     * registry, second the lock and third the last layout per activity.
     */
    public SecureStorage(io.flutter.view.ValueHolder registryHolder) {
        type = 24;
        first = registryHolder;
        second = new ReentrantLock();
        third = new WeakHashMap<>();
    }

    /**
     * first keeps the matcher, and second a MatchGroups built over this instance.
     */
    public SecureStorage(Matcher matcher, CharSequence input) {
        type = 15;
        first = matcher;
        second = new text.MatchGroups(this);
    }
}
