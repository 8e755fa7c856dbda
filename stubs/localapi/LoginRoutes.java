/*
 * Stand-in for the sign-in related servers:
 * - POST https://ask-api.example/api/v1/auth/union (ApiUrls.loginUnionUrl), form token, platform, channel:
 *   exchanges a sign-in token the sign-in stand-in issued (AccountServer, unexpired) for this app's token,
 *   {"data":{"token":...}}, the same one each time for one sign-in token; any other token answers 401.
 *   userOf(appToken) is the user an app token was given to, for the routes that take it (AskRoutes).
 * - GET https://pay-api.example/api/v1/installs?mmc_devicesn=...: this install's id, {"installed_id":...}, one
 *   per device; no device answers 400.
 * - POST https://pay-api.example/api/v1/installs/orders/bind, form installed_id, user_id: binds the install's
 *   orders to the user (bindings() keeps them), {"success":true}; false when either is missing.
 */
package localapi;

import app.base.App;

import com.velviria.linghit.login.http.LinghitUserInFo;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import lib.login.sdk.core.request.AccountServer;

public final class LoginRoutes implements LocalApi.Area {
    private final Map<String, String> appTokens = new ConcurrentHashMap<>();
    private final Map<String, String> users = new ConcurrentHashMap<>();
    private final Map<String, String> installs = new ConcurrentHashMap<>();
    private final Map<String, String> bindings = new ConcurrentHashMap<>();

    /** installed id -> user id, for each binding received. */
    public Map<String, String> bindings() {
        return bindings;
    }

    /** The user id an app token of this server was given to, or null. */
    public String userOf(String appToken) {
        return appToken == null ? null : users.get(appToken);
    }

    @Override
    public void register(LocalApi api) {
        api.route("POST", "/api/v1/auth/union", req -> {
            String token = req.params.getOrDefault("token", "");
            LinghitUserInFo user = App.instance == null ? null : AccountServer.userOf(App.instance, token);
            if (user == null) {
                return LocalApi.Reply.json("{\"code\":401,\"msg\":\"unknown token\"}").status(401);
            }
            String appToken = appTokens.computeIfAbsent(token, t -> "yqw-" + UUID.randomUUID().toString().replace("-", ""));
            users.put(appToken, user.getUserId());
            return LocalApi.Reply.json("{\"data\":{\"token\":\"" + appToken + "\"}}");
        });
        api.route("GET", "/api/v1/installs", req -> {
            String device = req.params.getOrDefault("mmc_devicesn", "");
            if (device.isEmpty()) {
                return LocalApi.Reply.json("{\"code\":400,\"msg\":\"no device\"}").status(400);
            }
            String id = installs.computeIfAbsent(device, d -> "inst-" + UUID.randomUUID().toString().substring(0, 8));
            return LocalApi.Reply.json("{\"installed_id\":\"" + id + "\"}");
        });
        api.route("POST", "/api/v1/installs/orders/bind", req -> {
            String installedId = req.params.getOrDefault("installed_id", "");
            String userId = req.params.getOrDefault("user_id", "");
            boolean bound = !installedId.isEmpty() && !userId.isEmpty();
            if (bound) {
                bindings.put(installedId, userId);
            }
            return LocalApi.Reply.json("{\"success\":" + bound + "}");
        });
    }
}
