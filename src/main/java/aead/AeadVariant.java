package aead;

/** The output prefix variants of the AEAD keys. */
public enum AeadVariant {
    /**
     * Three variants per kind; the parameters classes treat only each kind's NO_PREFIX apart.
     */
    EAX_TINK,
    EAX_CRUNCHY,
    EAX_NO_PREFIX,
    GCM_TINK,
    GCM_CRUNCHY,
    GCM_NO_PREFIX,
    GCM_SIV_TINK,
    GCM_SIV_CRUNCHY,
    GCM_SIV_NO_PREFIX
}
