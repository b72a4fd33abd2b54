package n4;

public final class e_2 {
    private e_2() {}

    public static void n(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void i(String message) {
        throw new NullPointerException(message);
    }

    public static void o(String message) {
        throw new IllegalStateException(message);
    }
}
