package h4;

/** Answers one message of a message channel with a (not yet encoded) reply. */
public interface h_2 {
    void y(Object reply);
}
