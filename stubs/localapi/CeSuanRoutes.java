/*
 * Stand-in for the fortune-test operating-list server ({sandbox-api, api}.fortune.example, asked by CeSuanFragment
 * through the fortune SDK stand-in e.a.a.a). Data: data/cesuan.json, the signing users ("users": user -> secret) and
 * the lists per location ("lists": location -> [CeSuanEntity]).
 *   GET /operating/v2/list (location; headers Date, Authorization: hmac username="..",algorithm="hmac-sha1",
 *       headers="date request-line",signature="<Base64 HmacSHA1(secret, "date: <Date>\nGET /operating/v2/list HTTP/1.1")>")
 *     -> {"data": [CeSuanEntity]} (an unknown location: none); a missing or wrong signature answers 401
 */
package localapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class CeSuanRoutes implements LocalApi.Area {
    private static final Pattern AUTHORIZATION =
            Pattern.compile("hmac username=\"([^\"]*)\",algorithm=\"hmac-sha1\",headers=\"date request-line\",signature=\"([^\"]*)\"");

    private final JsonObject data = LocalApi.json("cesuan.json").getAsJsonObject();

    @Override
    public void register(LocalApi api) {
        api.route("GET", "/operating/v2/list", req -> {
            if (!signed(req)) {
                return LocalApi.Reply.json("{\"status\":401}").status(401);
            }
            JsonObject lists = data.getAsJsonObject("lists");
            String location = req.params.getOrDefault("location", "");
            JsonObject reply = new JsonObject();
            reply.add("data", lists.has(location) ? lists.get(location).deepCopy() : new JsonArray());
            return LocalApi.Reply.json(reply);
        });
    }

    private boolean signed(LocalApi.Req req) throws Exception {
        String date = req.header("Date");
        String authorization = req.header("Authorization");
        if (date == null || authorization == null) {
            return false;
        }
        Matcher m = AUTHORIZATION.matcher(authorization);
        JsonObject users = data.getAsJsonObject("users");
        if (!m.matches() || !users.has(m.group(1))) {
            return false;
        }
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(users.get(m.group(1)).getAsString().getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String expected = Base64.getEncoder().encodeToString(mac.doFinal(
                ("date: " + date + "\n" + req.method + " " + req.path + " HTTP/1.1").getBytes(StandardCharsets.UTF_8)));
        return MessageDigest.isEqual(expected.getBytes(StandardCharsets.UTF_8), m.group(2).getBytes(StandardCharsets.UTF_8));
    }
}
