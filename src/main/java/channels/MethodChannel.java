package channels;

import app.channel.PlatformBridge;

/** A method channel: a name on a messenger, with the codec that its calls and results use. */
public final class MethodChannel {
    public final Messenger messenger;
    public final String name;
    public final MethodCodec codec;
    public final Object taskQueue;

    public MethodChannel(Messenger messenger, String name, MethodCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    /** Registers the handler for incoming calls; null unregisters it. */
    public void setMethodCallHandler(MethodCallHandler handler) {
        // Wraps the handler in a kind 1 bridge that also holds this channel. IncomingResult takes
        // the codec for replies from that channel.
        messenger.setMessageHandler(name, handler == null ? null : new PlatformBridge(1, handler, this));
    }
}
