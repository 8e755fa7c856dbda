/*
 * Stand-in for the test-order server (app.config.ApiUrls ORDER_LIST_URL, ordersSyncUrl). It keeps the orders of
 * data/orders.json ({"orders": [id, product_id, device, user_id, date yyyyMM, order_attributes]}) and those added
 * since: add(...), and the pay server's paid orders (PayRoutes), which join on their first sync or question
 * list; an order's name, image and description come from its product (ProductRoutes).
 *   GET /api/v1/orders       (mmc_devicesn, date, user_id?) -> [UserOrderBean] of that month, made on that device
 *                                                              or, with user_id, belonging to that user
 *   GET /api/v1/orders/sync  (mmc_devicesn, user_id?)       -> {"status":"success"}: paid orders not yet listed
 *                                                              join as the device's; with user_id the device's
 *                                                              orders become that user's; no device answers 400
 */
package localapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class OrderRoutes implements LocalApi.Area {
    private final List<JsonObject> orders = new CopyOnWriteArrayList<>();
    private LocalApi api;

    public OrderRoutes() {
        for (JsonElement e : LocalApi.json("orders.json").getAsJsonObject().getAsJsonArray("orders")) {
            orders.add(e.getAsJsonObject());
        }
    }

    @Override
    public void register(LocalApi api) {
        this.api = api;
        api.route("GET", "/api/v1/orders", req -> {
            String device = req.params.getOrDefault("mmc_devicesn", "");
            String userId = req.params.getOrDefault("user_id", "");
            String date = req.params.getOrDefault("date", "");
            ProductRoutes products = api.area(ProductRoutes.class);
            JsonArray list = new JsonArray();
            for (JsonObject order : orders) {
                boolean mine = order.get("device").getAsString().equals(device)
                        || (!userId.isEmpty() && order.get("user_id").getAsString().equals(userId));
                if (mine && order.get("date").getAsString().equals(date)) {
                    JsonObject item = ProductRoutes.pick(order, "id", "product_id", "order_attributes");
                    JsonObject product = products.product(order.get("product_id").getAsString());
                    item.add("site_positions", product == null ? new JsonObject()
                            : ProductRoutes.pick(product, "name", "banner_img", "desc"));
                    list.add(item);
                }
            }
            return LocalApi.Reply.json(list);
        });
        api.route("GET", "/api/v1/orders/sync", req -> {
            String device = req.params.getOrDefault("mmc_devicesn", "");
            String userId = req.params.getOrDefault("user_id", "");
            if (device.isEmpty()) {
                return LocalApi.Reply.json("{\"status\":\"fail\"}").status(400);
            }
            PayRoutes pay = api.area(PayRoutes.class);
            if (pay != null) {
                for (String id : pay.orders().keySet()) {
                    JsonObject order = order(id);
                    if (order != null && order.get("device").getAsString().isEmpty()) {
                        order.addProperty("device", device);
                    }
                }
            }
            if (!userId.isEmpty()) {
                for (JsonObject order : orders) {
                    if (order.get("device").getAsString().equals(device)) {
                        order.addProperty("user_id", userId);
                    }
                }
            }
            return LocalApi.Reply.json("{\"status\":\"success\"}");
        });
    }

    /** A new order of this month for productId, made on device by userId ("" when signed out). */
    public JsonObject add(String productId, String device, String userId) {
        JsonObject order = new JsonObject();
        order.addProperty("id", String.valueOf(9001 + orders.size()));
        order.addProperty("product_id", productId);
        order.addProperty("device", device);
        order.addProperty("user_id", userId == null ? "" : userId);
        order.addProperty("date", new SimpleDateFormat("yyyyMM").format(new Date()));
        order.add("order_attributes", new JsonArray());
        orders.add(order);
        return order;
    }

    /** The order with this id, or null; a paid order of the pay server joins the orders here. */
    public JsonObject order(String id) {
        for (JsonObject order : orders) {
            if (order.get("id").getAsString().equals(id)) {
                return order;
            }
        }
        PayRoutes pay = api == null ? null : api.area(PayRoutes.class);
        Map<String, String> paid = pay == null ? null : pay.orders().get(id);
        if (paid == null || !"paid".equals(paid.get("status"))) {
            return null;
        }
        JsonObject order = add(paid.get("product_id"), "", paid.get("user_id"));
        order.addProperty("id", id);
        return order;
    }
}
