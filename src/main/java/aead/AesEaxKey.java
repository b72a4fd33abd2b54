/*
 * Holds an AES-EAX key: parameters, key material, output prefix and optional id requirement.
 */
package aead;

public final class AesEaxKey extends internal.TinkKey {
    /**
     * Every argument is passed unchanged to TinkKey; a null idRequirement is passed as is.
     */
    public AesEaxKey(AesEaxParameters parameters, io.flutter.view.ValueHolder keyMaterial, util.ByteSequence outputPrefix,
            Integer idRequirement) {
        super(parameters, keyMaterial, outputPrefix, idRequirement);
    }
}
