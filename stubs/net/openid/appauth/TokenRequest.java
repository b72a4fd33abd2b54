// Stand-in for the OAuth sign-in library's token request: the code to exchange and its scope.
package net.openid.appauth;

public class TokenRequest {
    public final String authorizationCode;
    public final String scope;

    public TokenRequest(String authorizationCode, String scope) {
        this.authorizationCode = authorizationCode;
        this.scope = scope;
    }
}
