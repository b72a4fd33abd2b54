// Stand-in for the OAuth sign-in library's token callback: a token, or the error.
package net.openid.appauth;

public interface TokenResponseCallback {
    void onTokenRequestCompleted(TokenResponse response, AuthorizationException error);
}
