// Stand-in for the OAuth sign-in library's service and its server: the server authorizes only a
// registered client at its registered redirect URL, with a fresh code, and exchanges each code
// that it gave, once, for fresh random tokens; anything else is refused with an error.
package x5;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class AuthorizationService {
    /** The server's registered clients: client id to redirect URL. The server's host fills it. */
    public static final Map<String, String> clients = new HashMap<>();
    private final Set<String> codes = new HashSet<>();

    public void performAuthorizationRequest(String clientId, String redirectUrl, String scope, j_2 callback) {
        if (redirectUrl == null || !redirectUrl.equals(clients.get(clientId))) {
            callback.u(null, new e_2("unauthorized_client", "Client " + clientId + " is not registered for " + redirectUrl));
            return;
        }
        String code = UUID.randomUUID().toString();
        codes.add(code);
        callback.u(new m_2(code, scope), null);
    }

    public void performTokenRequest(h_2 request, l callback) {
        if (!codes.remove(request.authorizationCode)) {
            callback.c(null, new e_2("invalid_grant", "Unknown or used code"));
            return;
        }
        callback.c(new y_2(UUID.randomUUID().toString(), UUID.randomUUID().toString(), null, "Bearer"), null);
    }
}
