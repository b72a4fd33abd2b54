/*
 * Holds an AES-GCM-SIV key: parameters, key material, output prefix and optional id requirement.
 */
package aead;

public final class AesGcmSivKey extends internal.TinkKey {
    /**
     * Every argument is passed unchanged to TinkKey; a null idRequirement is passed as is.
     */
    public AesGcmSivKey(AesGcmSivParameters parameters, io.flutter.view.ValueHolder keyMaterial, util.ByteSequence outputPrefix,
            Integer idRequirement) {
        super(parameters, keyMaterial, outputPrefix, idRequirement);
    }
}
