package f6;

/** One request and response exchange; d is its codec. */
public final class h_2 {
    public final Object d;

    public h_2(g6.g_2 codec) {
        d = codec;
    }
}
