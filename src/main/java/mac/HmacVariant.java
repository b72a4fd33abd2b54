/*
 * The output-prefix variants of HMAC keys; only NO_PREFIX needs no key id.
 */
package mac;

public enum HmacVariant {
    TINK,
    CRUNCHY,
    LEGACY,
    NO_PREFIX
}
