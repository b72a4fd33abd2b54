// Stand-in for the OAuth sign-in library's token response.
package net.openid.appauth;

/**
 * Unlike AppAuth's, carries no expiry, scope or request.
 */
public class TokenResponse {
    public final String accessToken;
    public final String refreshToken;
    public final String idToken;
    public final String tokenType;

    public TokenResponse(String accessToken, String refreshToken, String idToken, String tokenType) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.idToken = idToken;
        this.tokenType = tokenType;
    }
}
