package registry;

/** A primitive constructor, known by its key class and the primitive class it makes. */
public class PrimitiveConstructor {
    /**
     * There is no equals override here, so instances compare by identity.
     */
    public final Class keyClass;
    public final Class primitiveClass;

    public PrimitiveConstructor(Class keyClass, Class primitiveClass) {
        this.keyClass = keyClass;
        this.primitiveClass = primitiveClass;
    }
}
