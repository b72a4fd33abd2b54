package continuations;

/** The rest of a suspended computation, handed along to the calls that may suspend. */
public interface Continuation {
}
