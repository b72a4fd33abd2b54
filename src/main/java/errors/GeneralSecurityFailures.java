/*
 * Throws a checked GeneralSecurityException whose message is the text followed by the value; for
 * example, "bad size: " and 17 give "bad size: 17".
 */
package errors;

import java.security.GeneralSecurityException;

public final class GeneralSecurityFailures {
    private GeneralSecurityFailures() {}

    public static void failWithValue(String message, Object value) throws GeneralSecurityException {
        throw new GeneralSecurityException(message + value);
    }
}
