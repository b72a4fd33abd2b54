package u3;

import android.util.Log;

import app.channel.PlatformBridge;

import java.util.HashMap;
import java.util.Map;

/** The OAuth plugin's side of one sign-in: it exchanges the code and answers the pending call. */
public final class b_2 {
    public final x5.AuthorizationService service;
    public final results.MethodResult result;

    public b_2(x5.AuthorizationService service, results.MethodResult result) {
        this.service = service;
        this.result = result;
    }

    /** The token response as the plugin answers it. */
    public static Map b(b_2 client, x5.y_2 token, x5.h_2 request) {
        Map map = new HashMap();
        map.put("accessToken", token.accessToken);
        map.put("refreshToken", token.refreshToken);
        map.put("idToken", token.idToken);
        map.put("tokenType", token.tokenType);
        map.put("scopes", request.scope);
        return map;
    }

    public static void a(b_2 client, x5.e_2 error) {
        client.e(error.i, error.j, error);
    }

    /** Exchanges the authorization response's code for a token. */
    public void n(x5.m_2 response, org.maplibre.android.maps.b_2 map) {
        x5.h_2 request = response.a();
        service.performTokenRequest(request, new PlatformBridge(20, request, this));
    }

    public void f(Object value) {
        result.success(value);
    }

    public void e(String code, String message, Object details) {
        result.error(code, message, details instanceof Throwable ? Log.getStackTraceString((Throwable) details) : details);
    }
}
