/*
 * The output-prefix variants of AES-CMAC keys; only NO_PREFIX needs no key id.
 */
package mac;

public enum AesCmacVariant {
    TINK,
    CRUNCHY,
    LEGACY,
    NO_PREFIX
}
