/*
 * Stand-in for the user server's start-up endpoints (MainActivity's start tasks, through app.pay.cache.ApiUtil.getUrl):
 *   POST /auth/push/collect (header access_token; push_type, token, device_name) -> {"status":"success"}
 *   POST /auth/order        (header access_token)                               -> {"status":"success"}
 * A request without an access_token answers 401.
 */
package localapi;

public final class AuthRoutes implements LocalApi.Area {
    @Override
    public void register(LocalApi api) {
        LocalApi.Handler signedIn = req -> {
            String token = req.header("access_token");
            if (token == null || token.isEmpty()) {
                return LocalApi.Reply.json("{\"status\":\"fail\"}").status(401);
            }
            return LocalApi.Reply.json("{\"status\":\"success\"}");
        };
        api.route("POST", "/auth/push/collect", signedIn);
        api.route("POST", "/auth/order", signedIn);
    }
}
