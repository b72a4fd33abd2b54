/*
 * The output-prefix variants of AES-SIV keys; only NO_PREFIX needs no key id.
 */
package daead;

public enum AesSivVariant {
    TINK,
    CRUNCHY,
    NO_PREFIX
}
