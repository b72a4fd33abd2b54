// Stand-in for the OAuth sign-in library's authorization response: the code that the server
// gave, and the token request that exchanges it.
package x5;

public class m_2 {
    public final String authorizationCode;
    public final String scope;

    public m_2(String authorizationCode, String scope) {
        this.authorizationCode = authorizationCode;
        this.scope = scope;
    }

    public h_2 a() {
        return new h_2(authorizationCode, scope);
    }
}
