// Stand-in for the OAuth sign-in library's service and its server: the server authorizes only a
// registered client at its registered redirect URL, with a fresh code, and exchanges each code
// that it gave, once, for fresh random tokens; anything else is refused with an error.
package net.openid.appauth;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class AuthorizationService {
    /** The server's registered clients: client id to redirect URL. The server's host fills it. */
    public static final Map<String, String> clients = new HashMap<>();
    private final Set<String> codes = new HashSet<>();

    public void performAuthorizationRequest(String clientId, String redirectUrl, String scope, AuthorizationCallback callback) {
        if (redirectUrl == null || !redirectUrl.equals(clients.get(clientId))) {
            callback.onAuthorizationCompleted(null, new AuthorizationException("unauthorized_client", "Client " + clientId + " is not registered for " + redirectUrl));
            return;
        }
        String code = UUID.randomUUID().toString();
        codes.add(code);
        callback.onAuthorizationCompleted(new AuthorizationResponse(code, scope), null);
    }

    public void performTokenRequest(TokenRequest request, TokenResponseCallback callback) {
        if (!codes.remove(request.authorizationCode)) {
            callback.onTokenRequestCompleted(null, new AuthorizationException("invalid_grant", "Unknown or used code"));
            return;
        }
        callback.onTokenRequestCompleted(new TokenResponse(UUID.randomUUID().toString(), UUID.randomUUID().toString(), null, "Bearer"), null);
    }
}
