package channels;

import app.channel.PlatformBridge;

/**
 * A method call's result; kind 1 encodes it with the method channel's codec (the channel is the
 * bridge's secondary) and sends it as the reply.
 */
public final class IncomingResult implements results.MethodResult {
    public final int kind;
    public final Object bridge;
    public final Object reply;

    /**
     * reply must be a BinaryReply, and bridge a PlatformBridge whose secondary is a MethodChannel.
     * Every answer goes through reply.
     */
    public IncomingResult(int kind, Object bridge, Object reply) {
        this.kind = kind;
        this.bridge = bridge;
        this.reply = reply;
    }

    /**
     * Looked up on every answer; a bridge of another shape fails these casts.
     */
    private MethodCodec codec() {
        return ((MethodChannel) ((PlatformBridge) bridge).secondary).codec;
    }

    @Override
    public void success(Object result) {
        ((replies.BinaryReply) reply).reply(codec().encodeSuccessEnvelope(result));
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        ((replies.BinaryReply) reply).reply(codec().encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
    }

    /** An empty reply tells the caller that the method is not implemented. */
    @Override
    public void notImplemented() {
        ((replies.BinaryReply) reply).reply(null);
    }
}
