package h4;

import app.channel.PlatformBridge;

/** A method channel: a name on a messenger, with the codec that its calls and results use. */
public final class p_2 {
    public final channels.Messenger a;
    public final String b;
    public final channels.MethodCodec c;
    public final Object d;

    public p_2(channels.Messenger messenger, String name, channels.MethodCodec codec, Object taskQueue) {
        a = messenger;
        b = name;
        c = codec;
        d = taskQueue;
    }

    /** Registers the handler for incoming calls; null unregisters it. */
    public void b(n_2 handler) {
        a.setMessageHandler(b, handler == null ? null : new PlatformBridge(1, handler, this));
    }
}
