/*
 * Stand-in for the ask server (the teachers' answers): the signed-in user's asks and a teacher's reply to one.
 *   GET /api/v1/user/asks  (header Authorization = the app token; params page from 1, size)
 *       -> {"code":1,"msg":"","data":{"pager":{"total_count":N},"list":[ask, ...]}}, one page of asks().
 *   GET /api/v1/ask/reply  (header Authorization; params platform, the ask id under a blank name, tag)
 *       -> {"code":1,"msg":"","data":{"ask":{... "answer": audio URL, "media_time": seconds ...},
 *          "ask_evaluate":[...],"after_sale":{...},...}}; an unknown id answers code 0 and no data.
 *   POST /api/v1/ask/order (header Authorization; form uid, the ask under a blank name, user_name, gender, birthday, ...)
 *       -> {"code":1,"msg":"","data":{"third_order_id": an unpaid order made on the pay server (PayRoutes)}};
 *          no teacher uid answers code 0.
 * Without a token all answer {"code":401,"msg":"not signed in","data":null}.
 * The asks are data/user_asks.json, newest first; each record holds the list fields and, for an answered ask,
 * its answer and evaluations. asks() is the live list: a test may clear it or add to it.
 */
package localapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AskRoutes implements LocalApi.Area {
    private final List<JsonObject> asks = new CopyOnWriteArrayList<>();

    public List<JsonObject> asks() {
        return asks;
    }

    @Override
    public void register(LocalApi api) {
        for (JsonElement e : LocalApi.json("user_asks.json").getAsJsonArray()) asks.add(e.getAsJsonObject());

        api.route("GET", "/api/v1/user/asks", req -> {
            if (blank(req.header("Authorization"))) return notSignedIn();
            int page = Math.max(1, ProductRoutes.intParam(req.params.get("page"), 1));
            int size = Math.max(1, ProductRoutes.intParam(req.params.get("size"), 20));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(asks.size(), page * size); i++) {
                JsonObject ask = asks.get(i).deepCopy();
                ask.remove("answer");
                ask.remove("ask_evaluate");
                list.add(ask);
            }
            JsonObject pager = new JsonObject();
            pager.addProperty("total_count", asks.size());
            JsonObject data = new JsonObject();
            data.add("pager", pager);
            data.add("list", list);
            return reply(1, "", data);
        });

        api.route("GET", "/api/v1/ask/reply", req -> {
            if (blank(req.header("Authorization"))) return notSignedIn();
            String id = req.params.get("");
            for (JsonObject record : asks) {
                if (record.get("id").getAsString().equals(id)) {
                    JsonObject ask = record.deepCopy();
                    JsonElement evaluations = ask.remove("ask_evaluate");
                    JsonObject data = new JsonObject();
                    data.add("ask", ask);
                    data.add("after_sale", ask.remove("after_sale"));
                    data.add("ask_evaluate", evaluations);
                    data.add("ask_press", new JsonArray());
                    data.addProperty("ask_press_num", 0);
                    data.addProperty("ask_image_num", 0);
                    return reply(1, "", data);
                }
            }
            return reply(0, "no such ask", null);
        });

        api.route("POST", "/api/v1/ask/order", req -> {
            if (blank(req.header("Authorization"))) return notSignedIn();
            if (blank(req.params.get("uid"))) return reply(0, "no teacher", null);
            JsonObject data = new JsonObject();
            data.addProperty("third_order_id", api.area(PayRoutes.class).createOrder(null, null, "ask-" + req.params.get("uid")).get("order_id"));
            return reply(1, "", data);
        });
    }

    private static LocalApi.Reply notSignedIn() {
        return reply(401, "not signed in", null);
    }

    private static LocalApi.Reply reply(int code, String msg, JsonObject data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        body.add("data", data);
        return LocalApi.Reply.json(body);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
