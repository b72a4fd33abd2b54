// Stand-in for the OAuth sign-in library's token request: the code to exchange and its scope.
package x5;

public class h_2 {
    public final String authorizationCode;
    public final String scope;

    public h_2(String authorizationCode, String scope) {
        this.authorizationCode = authorizationCode;
        this.scope = scope;
    }
}
