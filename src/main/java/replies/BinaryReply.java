package replies;

/** Answers one binary message; the reply is an encoded ByteBuffer, or null for no answer. */
public interface BinaryReply {
    /**
     * Null tells the sender that there is no answer to the message.
     */
    void reply(Object reply);
}
