// Stand-in for the OAuth sign-in library's authorization response: the code that the server
// gave, and the token request that exchanges it.
package net.openid.appauth;

public class AuthorizationResponse {
    public final String authorizationCode;
    public final String scope;

    public AuthorizationResponse(String authorizationCode, String scope) {
        this.authorizationCode = authorizationCode;
        this.scope = scope;
    }

    public TokenRequest createTokenExchangeRequest() {
        return new TokenRequest(authorizationCode, scope);
    }
}
