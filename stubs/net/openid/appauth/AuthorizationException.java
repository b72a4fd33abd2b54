// Stand-in for the OAuth sign-in library's error: its error code and description.
package net.openid.appauth;

public class AuthorizationException extends Exception {
    public final String error;
    public final String errorDescription;

    public AuthorizationException(String error, String errorDescription) {
        super(error + ": " + errorDescription);
        this.error = error;
        this.errorDescription = errorDescription;
    }
}
