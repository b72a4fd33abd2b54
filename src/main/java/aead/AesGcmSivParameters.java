/*
 * Gives the key size and a prefix flag to KeyParameters, keeping the variant.
 */
package aead;

public final class AesGcmSivParameters extends internal.KeyParameters {
    public final AeadVariant variant;

    public AesGcmSivParameters(int keySizeBytes, AeadVariant variant) {
        // The flag is false only for GCM_SIV_NO_PREFIX; TINK and CRUNCHY give true.
        super(keySizeBytes, variant != AeadVariant.GCM_SIV_NO_PREFIX);
        this.variant = variant;
    }
}
