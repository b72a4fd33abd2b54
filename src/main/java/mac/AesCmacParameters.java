/*
 * AES-CMAC parameters: key size, tag size in bytes and variant; every variant except NO_PREFIX
 * requires a key id.
 */
package mac;

public final class AesCmacParameters extends internal.KeyParameters {
    public final int tagSizeBytes;
    public final AesCmacVariant variant;

    /**
     * Both sizes unbox on assignment, so a null size throws NullPointerException.
     */
    public AesCmacParameters(Integer keySizeBytes, Integer tagSizeBytes, AesCmacVariant variant) {
        super(keySizeBytes, variant != AesCmacVariant.NO_PREFIX);
        this.tagSizeBytes = tagSizeBytes;
        this.variant = variant;
    }
}
