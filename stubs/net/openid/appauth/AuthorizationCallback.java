// Stand-in for the OAuth sign-in library's authorization callback: a response, or the error.
package net.openid.appauth;

public interface AuthorizationCallback {
    void onAuthorizationCompleted(AuthorizationResponse response, AuthorizationException error);
}
