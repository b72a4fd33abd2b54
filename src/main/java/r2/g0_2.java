package r2;

import android.util.Log;

import app.channel.PlatformBridge;

import java.nio.ByteBuffer;

/**
 * Kind 0 is a message channel's incoming handler (h the message handler, i the channel); kind 2
 * is a flow of the values in h; kind 13 holds an activity's arguments.
 */
public final class g0_2 implements channels.MessageHandler, flows.Flow {
    public final int g;
    public Object h;
    public Object i;

    public g0_2(int kind) {
        g = kind;
    }

    public g0_2(int kind, Object h, Object i) {
        g = kind;
        this.h = h;
        this.i = i;
    }

    @Override
    public void onMessage(ByteBuffer message, replies.BinaryReply reply) {
        core.CompositeHolder channel = (core.CompositeHolder) i;
        try {
            ((typefaces.CallbackHandler) h).onMessage(((h4.l) channel.third).b(message), new PlatformBridge(0, reply, this));
        } catch (RuntimeException e) {
            Log.e("BasicMessageChannel#" + channel.second, "Failed to handle message", e);
            reply.reply(null);
        }
    }

    @Override
    public Object collect(flows.FlowCollector collector, continuations.Continuation continuation) {
        for (Object value : (Iterable) h) {
            Object outcome = collector.emit(value, continuation);
            if (outcome == intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                return outcome;
            }
        }
        return units.Unit.INSTANCE;
    }
}
