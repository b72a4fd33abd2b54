package channels;

import java.nio.ByteBuffer;

/** Handles one binary message from Dart and answers it through the reply. */
public interface MessageHandler {
    /**
     * message holds one encoded message; the handler answers through reply.
     */
    void onMessage(ByteBuffer message, replies.BinaryReply reply);
}
