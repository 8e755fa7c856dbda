/*
 * Stand-in for the ask server (the teachers' answers): each user's asks and a teacher's reply to one.
 *   GET /api/v1/user/asks  (header Authorization = the app token; params page from 1, size)
 *       -> {"code":1,"msg":"","data":{"pager":{"total_count":N},"list":[ask, ...]}}, one page of that token's
 *          user's asks.
 *   GET /api/v1/ask/reply  (header Authorization; params platform, the ask id under a blank name, tag)
 *       -> {"code":1,"msg":"","data":{"ask":{... "answer": audio URL, "media_time": seconds ...},
 *          "ask_evaluate":[...],"after_sale":{...},...}}; an id not among the user's asks answers code 0 and no data.
 *   POST /api/v1/ask/order (header Authorization; form uid, the ask under a blank name, user_name, gender, birthday, ...)
 *       -> {"code":1,"msg":"","data":{"third_order_id": an unpaid order made on the pay server (PayRoutes)}};
 *          no known teacher uid answers code 0. Once the pay server has that order paid, the ask (status 1, asked)
 *          joins the user's asks, newest first, on the next list or reply.
 * A token the sign-in routes (LoginRoutes) did not give answers {"code":401,"msg":"not signed in","data":null}.
 * The asks are data/user_asks.json, newest first, each with its user as ask_uid (100001: the first account the
 * sign-in stand-in opens); each record holds the list fields and, for an answered ask, its answer and
 * evaluations. asks() is the live list of all users' asks.
 */
package localapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class AskRoutes implements LocalApi.Area {
    private final List<JsonObject> asks = new CopyOnWriteArrayList<>();
    /** pay-server order id -> the ask it pays for, until the order is paid. */
    private final Map<String, JsonObject> unpaid = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private LocalApi api;

    public List<JsonObject> asks() {
        return asks;
    }

    @Override
    public void register(LocalApi api) {
        this.api = api;
        for (JsonElement e : LocalApi.json("user_asks.json").getAsJsonArray()) asks.add(e.getAsJsonObject());
        for (JsonObject ask : asks) nextId.set(Math.max(nextId.get(), ask.get("id").getAsInt() + 1));

        api.route("GET", "/api/v1/user/asks", req -> {
            String user = userOf(req);
            if (user == null) return notSignedIn();
            List<JsonObject> mine = asksOf(user);
            int page = Math.max(1, ProductRoutes.intParam(req.params.get("page"), 1));
            int size = Math.max(1, ProductRoutes.intParam(req.params.get("size"), 20));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
                JsonObject ask = mine.get(i).deepCopy();
                ask.remove("answer");
                ask.remove("ask_evaluate");
                list.add(ask);
            }
            JsonObject pager = new JsonObject();
            pager.addProperty("total_count", mine.size());
            JsonObject data = new JsonObject();
            data.add("pager", pager);
            data.add("list", list);
            return reply(1, "", data);
        });

        api.route("GET", "/api/v1/ask/reply", req -> {
            String user = userOf(req);
            if (user == null) return notSignedIn();
            String id = req.params.get("");
            for (JsonObject record : asksOf(user)) {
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
            String user = userOf(req);
            if (user == null) return notSignedIn();
            JsonObject teacher = api.area(TeacherRoutes.class).teacher(req.params.get("uid"));
            if (teacher == null) return reply(0, "no teacher", null);
            String orderId = api.area(PayRoutes.class).createOrder(null, user, "ask-" + req.params.get("uid")).get("order_id");
            unpaid.put(orderId, ask(user, teacher, req.params));
            JsonObject data = new JsonObject();
            data.addProperty("third_order_id", orderId);
            return reply(1, "", data);
        });
    }

    /** The user of the request's app token, or null. */
    private String userOf(LocalApi.Req req) {
        return api.area(LoginRoutes.class).userOf(req.header("Authorization"));
    }

    /** The user's asks, newest first, after the asks whose orders the pay server now has paid join them. */
    private List<JsonObject> asksOf(String user) {
        Map<String, Map<String, String>> orders = api.area(PayRoutes.class).orders();
        for (String orderId : unpaid.keySet()) {
            Map<String, String> order = orders.get(orderId);
            JsonObject ask = order != null && "paid".equals(order.get("status")) ? unpaid.remove(orderId) : null;
            if (ask != null) asks.add(0, ask);
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject ask : asks) {
            if (ask.get("ask_uid").getAsString().equals(user)) mine.add(ask);
        }
        return mine;
    }

    /** A new ask of user to teacher, waiting for its answer (status 1), from the order's form. */
    private JsonObject ask(String user, JsonObject teacher, Map<String, String> form) {
        Date now = new Date();
        JsonObject ask = new JsonObject();
        ask.addProperty("id", nextId.getAndIncrement());
        ask.addProperty("status", 1);
        ask.addProperty("ask_type", 1);
        ask.addProperty("ask_timestamp", now.getTime() / 1000);
        ask.addProperty("ask", form.getOrDefault("", ""));
        ask.addProperty("ask_uid", Long.parseLong(user));
        ask.addProperty("answer_uid", teacher.get("uid").getAsLong());
        ask.addProperty("ask_money", teacher.get("ask_money").getAsString());
        ask.addProperty("ask_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now));
        ask.addProperty("is_public", ProductRoutes.intParam(form.get("is_public"), 0));
        ask.add("teacher", ProductRoutes.pick(teacher, "nickname", "avatar", "introduce", "score", "answers", "job_title"));
        ask.getAsJsonObject("teacher").add("id", teacher.get("uid"));
        ask.add("image_info", new JsonArray());
        ask.addProperty("answer", "");
        ask.add("ask_evaluate", new JsonArray());
        return ask;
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
}
