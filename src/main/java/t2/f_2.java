package t2;

public final class f_2 {
    private f_2() {}

    public static void f(String message, Object value) {
        throw new IllegalStateException(message + value);
    }
}
