package channels;

/**
 * Sends binary messages to Dart and routes incoming ones to the handler registered for a
 * channel name.
 */
public interface Messenger {
    /** A null handler unregisters the channel. */
    void setMessageHandler(String channel, MessageHandler handler);
}
