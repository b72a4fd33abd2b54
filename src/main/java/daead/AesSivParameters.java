/*
 * AES-SIV parameters: the key size in bytes and the output-prefix variant, where every variant
 * except NO_PREFIX requires a key id.
 */
package daead;

public final class AesSivParameters extends internal.KeyParameters {
    public final AesSivVariant variant;

    public AesSivParameters(int keySizeBytes, AesSivVariant variant) {
        super(keySizeBytes, variant != AesSivVariant.NO_PREFIX);
        this.variant = variant;
    }
}
