/*
 * Stand-in for the sign-in related servers:
 * - POST https://ask-api.example/api/v1/auth/union (ApiUrls.loginUnionUrl), form token, platform, channel:
 *   exchanges a sign-in token for this app's token, {"data":{"token":...}}, the same one each time for one
 *   sign-in token; no token answers 401.
 * - GET https://pay-api.example/api/v1/installs?mmc_devicesn=...: this install's id, {"installed_id":...}, one
 *   per device; no device answers 400.
 * - POST https://pay-api.example/api/v1/installs/orders/bind, form installed_id, user_id: binds the install's
 *   orders to the user (bindings() keeps them), {"success":true}; false when either is missing.
 */
package localapi;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class LoginRoutes implements LocalApi.Area {
    private final Map<String, String> appTokens = new ConcurrentHashMap<>();
    private final Map<String, String> installs = new ConcurrentHashMap<>();
    private final Map<String, String> bindings = new ConcurrentHashMap<>();

    /** installed id -> user id, for each binding received. */
    public Map<String, String> bindings() {
        return bindings;
    }

    @Override
    public void register(LocalApi api) {
        api.route("POST", "/api/v1/auth/union", req -> {
            String token = req.params.getOrDefault("token", "");
            if (token.isEmpty()) {
                return LocalApi.Reply.json("{\"code\":401,\"msg\":\"no token\"}").status(401);
            }
            String appToken = appTokens.computeIfAbsent(token, t -> "yqw-" + UUID.randomUUID().toString().replace("-", ""));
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
