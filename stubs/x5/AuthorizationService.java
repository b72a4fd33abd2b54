// Stand-in for the OAuth sign-in library's service and its token server: a token request is
// answered with fresh random tokens; there is no server behind it.
package x5;

import java.util.UUID;

public class AuthorizationService {
    public void performTokenRequest(h_2 request, l callback) {
        callback.c(new y_2(UUID.randomUUID().toString(), UUID.randomUUID().toString(), null, "Bearer"), null);
    }
}
