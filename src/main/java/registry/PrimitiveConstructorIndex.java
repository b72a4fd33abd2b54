/*
 * Value key that pairs a key class with a primitive class. Two indexes built from the same two
 * classes are equal and hash alike, so they find the same map entry.
 */
package registry;

import java.util.Objects;

/** The registry's key: a key class and a primitive class. */
public final class PrimitiveConstructorIndex {
    public final Class keyClass;
    public final Class primitiveClass;

    public PrimitiveConstructorIndex(Class keyClass, Class primitiveClass) {
        this.keyClass = keyClass;
        this.primitiveClass = primitiveClass;
    }

    @Override
    public boolean equals(Object other) {
        // Both classes must match. Class equality is identity, so same-named classes from
        // different class loaders differ.
        return other instanceof PrimitiveConstructorIndex && ((PrimitiveConstructorIndex) other).keyClass.equals(keyClass) && ((PrimitiveConstructorIndex) other).primitiveClass.equals(primitiveClass);
    }

    @Override
    public int hashCode() {
        // The hash is built from the same two fields that equals compares, so it agrees with
        // equals.
        return Objects.hash(keyClass, primitiveClass);
    }

    @Override
    public String toString() {
        // For example, String and Integer give "String with primitive type Integer".
        return keyClass.getSimpleName() + " with primitive type " + primitiveClass.getSimpleName();
    }
}
