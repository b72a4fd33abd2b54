package f1;

import java.security.GeneralSecurityException;

public final class a_2 {
    private a_2() {}

    public static void h(String message, Object value) throws GeneralSecurityException {
        throw new GeneralSecurityException(message + value);
    }
}
