package u3;

import app.channel.PlatformBridge;

import java.util.Map;

/**
 * The OAuth sign-in plugin's start: {@code authorizeAndExchangeCode} takes a map of
 * {@code clientId}, {@code redirectUrl} and {@code scope}; the library authorizes, then the
 * plugin exchanges the code for a token.
 */
public final class OAuthPlugin implements h4.n_2 {
    public static final String CHANNEL = "oauth";

    private final x5.AuthorizationService service = new x5.AuthorizationService();

    /** What the engine does when it attaches the plugin. */
    public static void attach(channels.Messenger messenger) {
        new h4.p_2(messenger, CHANNEL, channels.StandardMethodCodec.INSTANCE, null).b(new OAuthPlugin());
    }

    @Override
    public void onMethodCall(channels.MethodCall call, results.MethodResult result) {
        if (!call.method.equals("authorizeAndExchangeCode")) {
            result.notImplemented();
            return;
        }
        Map arguments = (Map) call.arguments;
        PlatformBridge callback = new PlatformBridge(22, null, new b_2(service, result));
        service.performAuthorizationRequest((String) arguments.get("clientId"), (String) arguments.get("redirectUrl"),
                (String) arguments.get("scope"), callback);
    }
}
