package channels;

/** Answers one message of a message channel with a (not yet encoded) reply. */
public interface MessageReply {
    /**
     * Takes a plain value; encoding it is left to the channel's codec.
     */
    void reply(Object reply);
}
