/*
 * Holds an AppAuth authorization service and the pending channel result for one sign-in.
 * exchangeCode builds the token exchange request from an authorization response and passes it to
 * the service, with a PlatformBridge of kind 20 that carries the request and this session as the
 * callback. The static helpers turn a token response into the map sent back to the caller, and
 * turn an authorization exception into an error answer. Answers go through success or error, which
 * forward to the one stored result.
 */
package oauth;

import android.util.Log;

import app.channel.PlatformBridge;

import java.util.HashMap;
import java.util.Map;

/** The OAuth plugin's side of one sign-in: it exchanges the code and answers the pending call. */
public final class SignInSession {
    public final net.openid.appauth.AuthorizationService service;
    public final results.MethodResult result;

    public SignInSession(net.openid.appauth.AuthorizationService service, results.MethodResult result) {
        this.service = service;
        this.result = result;
    }

    /** The token response as the plugin answers it. */
    public static Map tokenResponse(SignInSession client, net.openid.appauth.TokenResponse token, net.openid.appauth.TokenRequest request) {
        Map map = new HashMap();
        map.put("accessToken", token.accessToken);
        map.put("refreshToken", token.refreshToken);
        map.put("idToken", token.idToken);
        map.put("tokenType", token.tokenType);
        // Scopes come from the request, not from the token response.
        map.put("scopes", request.scope);
        return map;
    }

    public static void answerError(SignInSession client, net.openid.appauth.AuthorizationException error) {
        // The exception's code and description become the error's code and message, and the
        // exception itself becomes the details, which error() turns into text.
        client.error(error.error, error.errorDescription, error);
    }

    /** Exchanges the authorization response's code for a token. */
    public void exchangeCode(net.openid.appauth.AuthorizationResponse response, org.maplibre.android.maps.MapLibreMap map) {
        net.openid.appauth.TokenRequest request = response.createTokenExchangeRequest();
        // The same request object travels with the callback, so the token map can later report the
        // request's scopes.
        service.performTokenRequest(request, new PlatformBridge(20, request, this));
    }

    public void success(Object value) {
        result.success(value);
    }

    public void error(String code, String message, Object details) {
        // Throwable details are sent as their stack trace string; any other details are passed on
        // unchanged.
        result.error(code, message, details instanceof Throwable ? Log.getStackTraceString((Throwable) details) : details);
    }
}
