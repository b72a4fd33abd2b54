/*
 * Base of the key classes: holds a key's parameters, key material, output prefix and id, all set
 * once when the key is built.
 */
package internal;

/** A key: its parameters, key material, output prefix and id. */
public abstract class TinkKey {
    public final KeyParameters parameters;
    public final io.flutter.view.ValueHolder keyMaterial;
    public final util.ByteSequence outputPrefix;
    /**
     * Boxed as an Integer, so a key can carry no id as null.
     */
    public final Integer idRequirement;

    protected TinkKey(KeyParameters parameters, io.flutter.view.ValueHolder keyMaterial, util.ByteSequence outputPrefix,
            Integer idRequirement) {
        this.parameters = parameters;
        this.keyMaterial = keyMaterial;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }
}
