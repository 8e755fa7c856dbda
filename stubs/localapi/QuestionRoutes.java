/*
 * Stand-in for the paid questionnaire server (app.config.ApiUrls questionUrl). Data: data/questions.json, a
 * QuestionListBean per product id, "default" for the others.
 *   GET  /api/v1/question/{orderId} (token?)  -> QuestionListBean of the order's product; an unknown order answers 404
 *   POST /api/v1/question/ (order_id, answers = JSON array, gender?, birthday?, is_solar?, clear_hour?, token?, device)
 *        -> {"status":"success"}: the answers become the order's attributes (so the order counts as answered);
 *           an unknown order or no answers answer 400
 */
package localapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class QuestionRoutes implements LocalApi.Area {
    private final JsonObject data = LocalApi.json("questions.json").getAsJsonObject();

    @Override
    public void register(LocalApi api) {
        api.route("GET", "/api/v1/question/*", req -> {
            String orderId = req.path.substring("/api/v1/question/".length());
            JsonObject order = api.area(OrderRoutes.class).order(orderId);
            if (order == null) {
                return LocalApi.Reply.json("{\"status\":404}").status(404);
            }
            String productId = order.get("product_id").getAsString();
            JsonElement list = data.has(productId) ? data.get(productId) : data.get("default");
            return LocalApi.Reply.json(list);
        });
        api.route("POST", "/api/v1/question/", req -> {
            JsonObject order = api.area(OrderRoutes.class).order(req.params.getOrDefault("order_id", ""));
            JsonArray answers;
            try {
                answers = JsonParser.parseString(req.params.getOrDefault("answers", "")).getAsJsonArray();
            } catch (RuntimeException e) {
                answers = new JsonArray();
            }
            if (order == null || answers.size() == 0) {
                return LocalApi.Reply.json("{\"status\":\"fail\"}").status(400);
            }
            order.add("order_attributes", answers);
            return LocalApi.Reply.json("{\"status\":\"success\"}");
        });
    }
}
