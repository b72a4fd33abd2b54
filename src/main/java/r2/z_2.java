package r2;

/** A primitive constructor, known by its key class and the primitive class it makes. */
public class z_2 {
    public final Class a;
    public final Class b;

    public z_2(Class keyClass, Class primitiveClass) {
        a = keyClass;
        b = primitiveClass;
    }
}
