package typefaces;

/**
 * Kind 8 handles the accessibility channel's messages for SecureStorage type 3; with no
 * accessibility message handler attached, each message is answered with an empty reply.
 */
public final class CallbackHandler {
    public final int kind;
    public final Object owner;

    public CallbackHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Always replies null, so no message is left unanswered.
     */
    public void onMessage(Object message, channels.MessageReply reply) {
        reply.reply(null);
    }
}
