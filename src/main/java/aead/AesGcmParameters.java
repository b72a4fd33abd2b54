/*
 * Gives the key size and a prefix flag to KeyParameters, keeping the variant.
 */
package aead;

public final class AesGcmParameters extends internal.KeyParameters {
    public final AeadVariant variant;

    public AesGcmParameters(int keySizeBytes, AeadVariant variant) {
        // The flag is false only for GCM_NO_PREFIX; the TINK and CRUNCHY variants give true.
        super(keySizeBytes, variant != AeadVariant.GCM_NO_PREFIX);
        this.variant = variant;
    }
}
