// Stand-in for the Flutter engine's messenger: it keeps the handler registered for each channel
// and lets the engine's side (a test or the example, playing Dart) deliver a message to it.
package messaging;

import android.util.Log;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public final class DartMessenger implements channels.Messenger {
    public final Map<String, channels.MessageHandler> handlers = new HashMap<>();

    @Override
    public void setMessageHandler(String channel, channels.MessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /**
     * Delivers a message from Dart; a channel with no handler, or whose handler throws, gets an
     * empty reply.
     */
    public void handleMessageFromDart(String channel, ByteBuffer message, replies.BinaryReply reply) {
        channels.MessageHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.reply(null);
            return;
        }
        try {
            handler.onMessage(message, reply);
        } catch (RuntimeException e) {
            Log.e("DartMessenger", "Uncaught exception in binary message listener", e);
            reply.reply(null);
        }
    }
}
