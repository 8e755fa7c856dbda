/*
 * Stand-in for the user server's start-up endpoints (MainActivity's start tasks, on the pay server's host through
 * app.pay.cache.ApiUtil.getUrl), signed like the pay server's requests (headers app_id, timestamp and sign = hex
 * HMAC-SHA256 with the app id as key over "METHOD\npath\ntimestamp"):
 *   POST /auth/push/collect (header access_token; push_type, token, device_name) -> {"status":"success"}
 *   POST /auth/order        (header access_token)                               -> {"status":"success"}
 * A bad signature or no access_token answers 401.
 */
package localapi;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class AuthRoutes implements LocalApi.Area {
    @Override
    public void register(LocalApi api) {
        LocalApi.Handler signedIn = req -> {
            String token = req.header("access_token");
            if (token == null || token.isEmpty() || !signed(req, "")) {
                return LocalApi.Reply.json("{\"status\":\"fail\"}").status(401);
            }
            return LocalApi.Reply.json("{\"status\":\"success\"}");
        };
        api.route("POST", "/auth/push/collect", signedIn);
        api.route("POST", "/auth/order", signedIn);
    }

    /** Whether req carries the maker's signature (headers app_id, timestamp, sign) over prefix + "METHOD\npath\ntimestamp". */
    static boolean signed(LocalApi.Req req, String prefix) throws Exception {
        String appId = req.header("app_id"), timestamp = req.header("timestamp"), sign = req.header("sign");
        if (appId == null || appId.isEmpty() || timestamp == null || sign == null) {
            return false;
        }
        return MessageDigest.isEqual(hmacHex(appId, prefix + req.method + "\n" + req.path + "\n" + timestamp)
                .getBytes(StandardCharsets.UTF_8), sign.getBytes(StandardCharsets.UTF_8));
    }

    /** Hex HMAC-SHA256 of data with key: the maker's request signature. */
    static String hmacHex(String key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
