/*
 * Stand-in for the fortune-test (CeSuan) operating server: GET {sandbox-api,api}.fortune.example/operating/v2/list
 * with param location and the headers Date and Authorization:
 *   hmac username="U",algorithm="hmac-sha1",headers="date request-line",signature="Base64(HmacSHA1(secret,
 *   "date: <Date>\nGET /operating/v2/list HTTP/1.1"))"
 * The user name and secret are in data/operating.json (the CeSuan SDK stand-in e.a.a.a.b_2 holds the same pair).
 * A good signature answers {"code":1,"msg":"","data":[entry, ...]}, the entries of that location in the file (none
 * for another location); a missing or wrong one answers 401 {"code":401,"msg":"bad signature"}.
 */
package localapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class OperatingRoutes implements LocalApi.Area {
    private static final Pattern AUTH = Pattern.compile("hmac username=\"([^\"]*)\",algorithm=\"hmac-sha1\",headers=\"date request-line\",signature=\"([^\"]*)\"");

    @Override
    public void register(LocalApi api) {
        JsonObject file = LocalApi.json("operating.json").getAsJsonObject();
        String username = file.get("username").getAsString();
        String secret = file.get("secret").getAsString();
        JsonObject locations = file.getAsJsonObject("locations");

        api.route("GET", "/operating/v2/list", req -> {
            String auth = req.header("Authorization");
            String date = req.header("Date");
            Matcher matcher = AUTH.matcher(auth == null ? "" : auth);
            if (date == null || !matcher.matches() || !matcher.group(1).equals(username)
                    || !matcher.group(2).equals(sign(secret, "date: " + date + "\nGET " + req.path + " HTTP/1.1"))) {
                return LocalApi.Reply.json("{\"code\":401,\"msg\":\"bad signature\"}").status(401);
            }
            String location = req.params.get("location");
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 1);
            reply.addProperty("msg", "");
            reply.add("data", location != null && locations.has(location) ? locations.get(location) : new JsonArray());
            return LocalApi.Reply.json(reply);
        });
    }

    private static String sign(String secret, String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
