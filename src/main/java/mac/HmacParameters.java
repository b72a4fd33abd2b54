/*
 * HMAC parameters: the key size in bytes and the variant, where every variant except NO_PREFIX
 * requires a key id.
 */
package mac;

public final class HmacParameters extends internal.KeyParameters {
    public final HmacVariant variant;

    public HmacParameters(int keySizeBytes, HmacVariant variant) {
        super(keySizeBytes, variant != HmacVariant.NO_PREFIX);
        this.variant = variant;
    }
}
