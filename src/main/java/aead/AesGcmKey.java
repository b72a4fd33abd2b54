/*
 * Holds an AES-GCM key: parameters, key material, output prefix and optional id requirement.
 */
package aead;

public final class AesGcmKey extends internal.TinkKey {
    /**
     * Every argument is passed unchanged to TinkKey; a null idRequirement is passed as is.
     */
    public AesGcmKey(AesGcmParameters parameters, io.flutter.view.ValueHolder keyMaterial, util.ByteSequence outputPrefix,
            Integer idRequirement) {
        super(parameters, keyMaterial, outputPrefix, idRequirement);
    }
}
