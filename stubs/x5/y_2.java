// Stand-in for the OAuth sign-in library's token response.
package x5;

public class y_2 {
    public final String accessToken;
    public final String refreshToken;
    public final String idToken;
    public final String tokenType;

    public y_2(String accessToken, String refreshToken, String idToken, String tokenType) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.idToken = idToken;
        this.tokenType = tokenType;
    }
}
