package n0;

/** A function from one value to another. */
public interface o_2 {
    Object apply(Object value);
}
