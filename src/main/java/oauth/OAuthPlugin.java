package oauth;

import app.channel.PlatformBridge;

import java.util.Map;

/**
 * The OAuth sign-in plugin's start: {@code authorizeAndExchangeCode} takes a map of
 * {@code clientId}, {@code redirectUrl} and {@code scope}; the library authorizes, then the
 * plugin exchanges the code for a token.
 */
public final class OAuthPlugin implements channels.MethodCallHandler {
    public static final String CHANNEL = "oauth";

    /**
     * One service per plugin, shared by every call.
     */
    private final net.openid.appauth.AuthorizationService service = new net.openid.appauth.AuthorizationService();

    /** What the engine does when it attaches the plugin. */
    public static void attach(channels.Messenger messenger) {
        new channels.MethodChannel(messenger, CHANNEL, channels.StandardMethodCodec.INSTANCE, null).setMethodCallHandler(new OAuthPlugin());
    }

    @Override
    public void onMethodCall(channels.MethodCall call, results.MethodResult result) {
        if (!call.method.equals("authorizeAndExchangeCode")) {
            result.notImplemented();
            // Returns so that an unknown method never starts a request.
            return;
        }
        // A missing key passes null on to the service.
        Map arguments = (Map) call.arguments;
        // The session gets the service and the result, to answer once authorization ends.
        PlatformBridge callback = new PlatformBridge(22, null, new SignInSession(service, result));
        service.performAuthorizationRequest((String) arguments.get("clientId"), (String) arguments.get("redirectUrl"),
                (String) arguments.get("scope"), callback);
    }
}
