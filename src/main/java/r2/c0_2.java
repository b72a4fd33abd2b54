package r2;

import java.util.Objects;

/** The registry's key: a key class and a primitive class. */
public final class c0_2 {
    public final Class a;
    public final Class b;

    public c0_2(Class keyClass, Class primitiveClass) {
        a = keyClass;
        b = primitiveClass;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof c0_2 && ((c0_2) other).a.equals(a) && ((c0_2) other).b.equals(b);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b);
    }

    @Override
    public String toString() {
        return a.getSimpleName() + " with primitive type " + b.getSimpleName();
    }
}
