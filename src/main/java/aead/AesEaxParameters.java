/*
 * Gives the key size and a prefix flag to KeyParameters, keeping the variant.
 */
package aead;

public final class AesEaxParameters extends internal.KeyParameters {
    public final AeadVariant variant;

    public AesEaxParameters(int keySizeBytes, AeadVariant variant) {
        // The flag is false only for EAX_NO_PREFIX; the TINK and CRUNCHY variants give true.
        super(keySizeBytes, variant != AeadVariant.EAX_NO_PREFIX);
        this.variant = variant;
    }
}
