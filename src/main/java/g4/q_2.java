package g4;

import app.channel.PlatformBridge;

/**
 * A method call's result; kind 1 encodes it with the method channel's codec (the channel is the
 * bridge's secondary) and sends it as the reply.
 */
public final class q_2 implements results.MethodResult {
    public final int h;
    public final Object i;
    public final Object j;

    public q_2(int kind, Object bridge, Object reply) {
        h = kind;
        i = bridge;
        j = reply;
    }

    private channels.MethodCodec codec() {
        return ((h4.p_2) ((PlatformBridge) i).secondary).c;
    }

    @Override
    public void success(Object result) {
        ((replies.BinaryReply) j).reply(codec().encodeSuccessEnvelope(result));
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        ((replies.BinaryReply) j).reply(codec().encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
    }

    /** An empty reply tells the caller that the method is not implemented. */
    @Override
    public void notImplemented() {
        ((replies.BinaryReply) j).reply(null);
    }
}
