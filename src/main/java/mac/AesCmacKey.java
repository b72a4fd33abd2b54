/*
 * An AES-CMAC key: its parameters, key material, output prefix and optional id, all kept by the
 * base key.
 */
package mac;

public final class AesCmacKey extends internal.TinkKey {
    public AesCmacKey(AesCmacParameters parameters, io.flutter.view.ValueHolder keyMaterial, util.ByteSequence outputPrefix,
            Integer idRequirement) {
        super(parameters, keyMaterial, outputPrefix, idRequirement);
    }
}
