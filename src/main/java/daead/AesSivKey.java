/*
 * An AES-SIV key: its parameters, key material, output prefix and optional id, all kept by the
 * base key.
 */
package daead;

public final class AesSivKey extends internal.TinkKey {
    public AesSivKey(AesSivParameters parameters, io.flutter.view.ValueHolder keyMaterial, util.ByteSequence outputPrefix,
            Integer idRequirement) {
        super(parameters, keyMaterial, outputPrefix, idRequirement);
    }
}
