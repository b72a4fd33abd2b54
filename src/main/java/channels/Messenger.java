package channels;

/** Routes the binary messages that come from Dart to the handler registered for a channel name. */
public interface Messenger {
    /** A null handler unregisters the channel. */
    void setMessageHandler(String channel, MessageHandler handler);
}
