package flows;

/** A function from one value to another. */
public interface KeySelector {
    /**
     * The distinct collector compares results with Objects.equals.
     */
    Object apply(Object value);
}
