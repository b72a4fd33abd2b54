package app.channel;

/** The default primary of a bridge: a value that is not set yet. */
public final class UnsetValue {
}
