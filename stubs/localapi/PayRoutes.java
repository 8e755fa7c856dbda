/*
 * Stand-in for the pay servers (pay-api.example and its sandbox host; the UnionPay order server; the Google Play
 * developer API): keeps orders, lists pay channels, coupons and prizes, makes charges, and marks an order paid
 * only when a paying stand-in reported it paid.
 *   Requests of the app (app.pay.cache.ApiUtil) must carry a good signature (headers app_id, timestamp and sign =
 *   hex HMAC-SHA256 with the app id as key over "METHOD\npath\ntimestamp"), else 401.
 *   GET  /pay/channels (app_id)            {"list":[channel]} from data/pay_channels.json
 *   POST /pay/order (app_id, user_id, sku, product_id, open_id)   creates an order: {"order_id","status":"unpaid"}
 *   GET  /pay/order (order_id)             the order, or 404
 *   POST /pay/charge (order_id, channel_id)  an unpaid order's charge for a known channel, as text:
 *                                          {"order_id","channel","payment_id","nonce"}; else 400/404
 *   POST /pay/notify (order_id, payment_id, channel)   from the WeChat/Alipay stand-in (sdk.pay.channel.WalletPay):
 *                                          the charge's payment id marks the order paid; else 400
 *   POST /androidpublisher/purchases (token, order_id, sku, package_name)   from the Play Store stand-in: a purchase
 *   POST /order_oversea/iap/google (certificate, out_trade_sn, "" = product id, order_id, payment_id, channel_id,
 *                                          package_name, type)   the purchase check: the token is a recorded purchase
 *                                          of that Google order id, product and package, the order's charge has that
 *                                          payment id and channel: the order is marked paid, {"status":"success"};
 *                                          else 400
 *   GET  /pay/coupons (user_id)            the user's coupons from data/pay_coupons.json (user id -> list)
 *   GET  /pay/prizes (user_id, page)       the user's prizes from data/pay_prizes.json, 10 a page:
 *                                          {"total_page", "list"}
 *   POST /unionpay/order (JSON from app.pay.OrderParams)   creates an order: {"content": Base64 of
 *                                          {"tn","mode","orderId"}, "sign": SHA256withRSA of content, Base64};
 *                                          unionBadSign / unionNoOrderId make the next answers bad (for tests)
 * createOrder(app, user, product) makes an order as the selling servers do; orders() gives the orders kept (order id -> fields, "status" "unpaid" or "paid").
 */
package localapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class PayRoutes implements LocalApi.Area {
    private static final String UNIONPAY_PRIVATE_KEY = "MIICdQIBADANBgkqhkiG9w0BAQEFAASCAl8wggJbAgYFGhCFYAw9HUfXABn6z8KTsW1YxidWerJxs0sdkBsAd0CNyaOvKZ4KyjMJwS6yyNiIaMjPq1Fd5dI/Tk/pCnasYdPzr32YDEEwLB2OgB9VryQJvRQ69wgJy/oe7RC1nbgDbHkQ08X8GxefodAxlQANKTIuHeMRza1NAN9qOoCWKFez21yCVkIPHFJLzGUVqogcbIiBKgVlZO97r1OFAev7EVC2rUiPtxcQcSejQFVVwkVpnJ7WERMu4v+5SM4xhlZZEYuIUD3i7q8S+U/N4sgfAylnz517zb9eP34lWHSlbZmoUwMtf4jcdpLh3dm+2D7bnfegcpKxTf5ZjrgNifXOqffTvcCWZZQfisSPlKFDNGVK8N56PuRgOoGHFnyaqoOBj8UJXbNkchrbFmZis/2DYc9v67EGn7qb/2uaOl/krePjxG6O9DZ6KzsOJgMSLDNLOGYhbbZqdAis3W/VIrB60zDmEWuXtUvxN+qHn6oAnSXZteUh8gH7ITSA/d+m3l/+Csy5znK+En6jVTBfkqLAzIlKWySs18ma3vRXCi7vwI6J23F2Ere0p70u0Uf4zlaf6xS34Ze4a4epHEDHv6KSZF2moDhNyuDMT6OXkrR44MGWh3cQYdObl1wKpnubKtF/pnrbZQaxsP6/t/iX4cxXUuhQ8+1/amuaZawj+z9hS3BYgYw4ZAICU9rIph1ZvXy3TMUwAM2eNqEsbG/yGe7bM2fivHNx3EdvkTRkhow6m5vrUcJjfooGVTvf7v7SdZmP4vJRljm3hsrwCqsFKxeeMWEn4fUQtAZB";
    private static final int PRIZES_PER_PAGE = 10;

    private final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> purchases = new ConcurrentHashMap<>();
    private final AtomicInteger nextOrder = new AtomicInteger(1);
    private final JsonArray channels = LocalApi.json("pay_channels.json").getAsJsonArray();
    private final JsonObject couponsByUser = LocalApi.json("pay_coupons.json").getAsJsonObject();
    private final JsonObject prizesByUser = LocalApi.json("pay_prizes.json").getAsJsonObject();

    /** Test switches: the next UnionPay order answers carry a wrong signature / no order id. */
    public volatile boolean unionBadSign;
    public volatile boolean unionNoOrderId;

    public Map<String, Map<String, String>> orders() {
        return orders;
    }

    @Override
    public void register(LocalApi api) {
        api.route("GET", "/pay/channels", signed(req -> LocalApi.Reply.json(listOf(channels))));
        api.route("POST", "/pay/order", signed(req -> {
            Map<String, String> order = createOrder(req.params.get("app_id"), req.params.get("user_id"),
                    req.params.get("product_id"));
            return LocalApi.Reply.json(orderJson(order));
        }));
        api.route("GET", "/pay/order", signed(req -> {
            Map<String, String> order = orders.get(String.valueOf(req.params.get("order_id")));
            return order == null ? LocalApi.Reply.json("{\"status\":404}").status(404) : LocalApi.Reply.json(orderJson(order));
        }));
        api.route("POST", "/pay/charge", signed(req -> {
            Map<String, String> order = orders.get(String.valueOf(req.params.get("order_id")));
            if (order == null) return LocalApi.Reply.json("{\"status\":404}").status(404);
            JsonObject channel = channel(req.params.get("channel_id"));
            if (channel == null || "paid".equals(order.get("status"))) return LocalApi.Reply.json("{\"status\":400}").status(400);
            String paymentId = UUID.randomUUID().toString();
            order.put("payment_id", paymentId);
            order.put("channel_id", channel.get("id").getAsString());
            JsonObject charge = new JsonObject();
            charge.addProperty("order_id", order.get("order_id"));
            charge.addProperty("channel", channel.get("mark").getAsString());
            charge.addProperty("payment_id", paymentId);
            charge.addProperty("nonce", UUID.randomUUID().toString());
            return LocalApi.Reply.text(charge.toString());
        }));
        api.route("POST", "/pay/notify", req -> {
            Map<String, String> order = orders.get(String.valueOf(req.params.get("order_id")));
            if (order == null || order.get("payment_id") == null || !order.get("payment_id").equals(req.params.get("payment_id"))) {
                return LocalApi.Reply.json("{\"status\":400}").status(400);
            }
            order.put("status", "paid");
            return LocalApi.Reply.json("{\"status\":\"success\"}");
        });
        // Any token posted here is stored as a purchase together with its request fields, with no
        // signature check and nothing verified. The Google Play Developer API differs: it only
        // answers requests authorized with OAuth 2.0. It also has no call that creates a purchase;
        // it only looks up, acknowledges or consumes purchases the Play Store made.
        api.route("POST", "/androidpublisher/purchases", req -> {
            purchases.put(req.params.get("token"), new ConcurrentHashMap<>(req.params));
            return LocalApi.Reply.json("{\"status\":\"success\"}");
        });
        api.route("POST", "/order_oversea/iap/google", signed(req -> {
            Map<String, String> purchase = purchases.get(String.valueOf(req.params.get("certificate")));
            Map<String, String> order = orders.get(String.valueOf(req.params.get("order_id")));
            boolean good = purchase != null && order != null
                    && purchase.get("order_id").equals(req.params.get("out_trade_sn"))
                    && purchase.get("sku").equals(req.params.get(""))
                    && purchase.get("package_name").equals(req.params.get("package_name"))
                    && req.params.get("payment_id") != null && req.params.get("payment_id").equals(order.get("payment_id"))
                    && req.params.get("channel_id") != null && req.params.get("channel_id").equals(order.get("channel_id"));
            if (!good) return LocalApi.Reply.json("{\"status\":400}").status(400);
            order.put("status", "paid");
            return LocalApi.Reply.json("{\"status\":\"success\"}");
        }));
        api.route("GET", "/pay/coupons", signed(req -> {
            JsonElement coupons = couponsByUser.get(String.valueOf(req.params.get("user_id")));
            return LocalApi.Reply.json(coupons == null ? new JsonArray() : coupons);
        }));
        api.route("GET", "/pay/prizes", signed(req -> {
            JsonElement all = prizesByUser.get(String.valueOf(req.params.get("user_id")));
            JsonArray prizes = all == null ? new JsonArray() : all.getAsJsonArray();
            int page = Math.max(1, Integer.parseInt(req.params.getOrDefault("page", "1")));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * PRIZES_PER_PAGE; i < Math.min(prizes.size(), page * PRIZES_PER_PAGE); i++) list.add(prizes.get(i));
            JsonObject answer = new JsonObject();
            answer.addProperty("total_page", Math.max(1, (prizes.size() + PRIZES_PER_PAGE - 1) / PRIZES_PER_PAGE));
            answer.add("list", list);
            return LocalApi.Reply.json(answer);
        }));
        api.route("POST", "/unionpay/order", req -> {
            JsonElement body = req.json();
            if (body == null || !body.isJsonObject()) return LocalApi.Reply.json("{\"status\":400}").status(400);
            JsonObject params = body.getAsJsonObject();
            Map<String, String> order = createOrder(str(params, "app_id"), str(params, "user_id"), str(params, "content"));
            JsonObject content = new JsonObject();
            content.addProperty("tn", UUID.randomUUID().toString().replace("-", ""));
            content.addProperty("mode", "01");
            content.addProperty("orderId", unionNoOrderId ? "" : order.get("order_id"));
            String encoded = Base64.getEncoder().encodeToString(content.toString().getBytes(StandardCharsets.UTF_8));
            String sign = rsaSign(encoded);
            if (unionBadSign) sign = rsaSign(encoded + " ");
            JsonObject answer = new JsonObject();
            answer.addProperty("content", encoded);
            answer.addProperty("sign", sign);
            return LocalApi.Reply.json(answer);
        });
    }

    /** An unpaid order, as the servers that sell (products, asks) make it on the pay server. */
    public Map<String, String> createOrder(String appId, String userId, String productId) {
        Map<String, String> order = new ConcurrentHashMap<>();
        String id = "P" + nextOrder.getAndIncrement();
        order.put("order_id", id);
        order.put("status", "unpaid");
        if (appId != null) order.put("app_id", appId);
        if (userId != null) order.put("user_id", userId);
        if (productId != null) order.put("product_id", productId);
        orders.put(id, order);
        return order;
    }

    private static JsonObject orderJson(Map<String, String> order) {
        JsonObject json = new JsonObject();
        json.addProperty("order_id", order.get("order_id"));
        json.addProperty("status", order.get("status"));
        return json;
    }

    private JsonObject channel(String id) {
        for (JsonElement candidate : channels) {
            if (candidate.getAsJsonObject().get("id").getAsString().equals(id)) return candidate.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject listOf(JsonArray items) {
        JsonObject json = new JsonObject();
        json.add("list", items);
        return json;
    }

    private static String str(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
    }

    /** The handler, answering 401 unless the request carries the app's signature over its method and path. */
    private static LocalApi.Handler signed(LocalApi.Handler handler) {
        return req -> AuthRoutes.signed(req, "") ? handler.handle(req) : LocalApi.Reply.json("{\"status\":401}").status(401);
    }

    private static String rsaSign(String content) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(UNIONPAY_PRIVATE_KEY)));
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(key);
        signature.update(content.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(signature.sign());
    }
}
