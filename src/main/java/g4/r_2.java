package g4;

/** One configuration generation sent to the engine, acknowledged by its number. */
public final class r_2 {
    public final int a;

    public r_2(int generation) {
        a = generation;
    }
}
