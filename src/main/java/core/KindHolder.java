/*
 * Serves two roles. For a message channel, it decodes each incoming buffer with the channel's
 * codec and passes the result, with a reply bridge, to the registered handler. For a flow, it
 * hands the elements of an iterable to a collector one at a time.
 */
package core;

import android.util.Log;

import app.channel.PlatformBridge;

import java.nio.ByteBuffer;

/**
 * Kind 0 is a message channel's incoming handler (first the message handler, second the channel);
 * kind 2 is a flow of the values in first; kind 13 holds an activity's arguments.
 */
public final class KindHolder implements channels.MessageHandler, flows.Flow {
    public final int kind;
    public Object first;
    public Object second;

    public KindHolder(int kind) {
        this.kind = kind;
    }

    public KindHolder(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onMessage(ByteBuffer message, replies.BinaryReply reply) {
        // Holds the channel: its second is the channel name used in the log tag, and its third is
        // the codec.
        CompositeHolder channel = (CompositeHolder) second;
        try {
            ((typefaces.CallbackHandler) first).onMessage(((channels.MessageCodec) channel.third).decodeMessage(message), new PlatformBridge(0, reply, this));
        } catch (RuntimeException e) {
            Log.e("BasicMessageChannel#" + channel.second, "Failed to handle message", e);
            reply.reply(null);
        }
    }

    @Override
    public Object collect(flows.FlowCollector collector, continuations.Continuation continuation) {
        for (Object value : (Iterable) first) {
            // The collector's answer is checked after each element, so a suspension is noticed
            // before the next element is emitted.
            Object outcome = collector.emit(value, continuation);
            if (outcome == intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                // Returns the suspension marker at once and emits nothing more in this call.
                return outcome;
            }
        }
        // Unit is returned only after every element has been emitted without suspending.
        return units.Unit.INSTANCE;
    }
}
