/*
 * Stand-in for the psychology-test product server (app.config.ApiUrls tzxl* and sina* paths). Data: data/products.json,
 * {"products": [paid products: product_id, name, desc, icon_img, banner_img, people, origin_amount, amount,
 * question_nums, detail_img, category, hot], "free": [free tests: id, title, pic, category]}.
 *   GET /api/v1/psychology/home       (free_limit)             -> MainDataBean {"hot": [the hot products]}
 *   GET /api/v1/psychology/category   (free_limit, category)   -> ClassfyBean {"free": [up to free_limit], "pay": [...]}
 *                                      category "all" is every product
 *   GET /api/v1/psychology/detail     (channel, product_id)    -> ProductDetailBean; an unknown id answers 404
 *   GET /api/v1/psychology/recommend  (channel, size)          -> [RecommentBean], the first size products
 *   GET /api/v1/sina/articles, /api/v1/sina/tests (page, per_page) -> XinLangBean {"current_page", "data": [free tests]}
 */
package localapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class ProductRoutes implements LocalApi.Area {
    private final JsonObject data = LocalApi.json("products.json").getAsJsonObject();

    @Override
    public void register(LocalApi api) {
        api.route("GET", "/api/v1/psychology/home", req -> {
            JsonArray hot = new JsonArray();
            for (JsonElement e : products()) {
                JsonObject product = e.getAsJsonObject();
                if (product.get("hot").getAsBoolean()) {
                    hot.add(pick(product, "product_id", "name", "banner_img", "people"));
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("hot", hot);
            return LocalApi.Reply.json(reply);
        });
        api.route("GET", "/api/v1/psychology/category", req -> {
            String category = req.params.getOrDefault("category", "all");
            int freeLimit = intParam(req.params.get("free_limit"), Integer.MAX_VALUE);
            JsonArray free = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("free")) {
                if (free.size() < freeLimit && inCategory(e.getAsJsonObject(), category)) {
                    free.add(pick(e.getAsJsonObject(), "id", "title", "pic"));
                }
            }
            JsonArray pay = new JsonArray();
            for (JsonElement e : products()) {
                if (inCategory(e.getAsJsonObject(), category)) {
                    pay.add(listItem(e.getAsJsonObject()));
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("free", free);
            reply.add("pay", pay);
            return LocalApi.Reply.json(reply);
        });
        api.route("GET", "/api/v1/psychology/detail", req -> {
            JsonObject product = product(req.params.get("product_id"));
            if (product == null) {
                return LocalApi.Reply.json("{\"status\":404}").status(404);
            }
            return LocalApi.Reply.json(pick(product, "name", "desc", "origin_amount", "amount", "question_nums", "people",
                    "banner_img", "detail_img"));
        });
        api.route("GET", "/api/v1/psychology/recommend", req -> {
            int size = intParam(req.params.get("size"), products().size());
            JsonArray list = new JsonArray();
            for (JsonElement e : products()) {
                if (list.size() < size) {
                    list.add(listItem(e.getAsJsonObject()));
                }
            }
            return LocalApi.Reply.json(list);
        });
        LocalApi.Handler freeTests = req -> {
            int page = Math.max(1, intParam(req.params.get("page"), 1));
            int perPage = Math.max(1, intParam(req.params.get("per_page"), 20));
            JsonArray all = data.getAsJsonArray("free");
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * perPage; i < all.size() && i < page * perPage; i++) {
                list.add(pick(all.get(i).getAsJsonObject(), "id", "title", "pic"));
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("current_page", page);
            reply.add("data", list);
            return LocalApi.Reply.json(reply);
        };
        api.route("GET", "/api/v1/sina/articles", freeTests);
        api.route("GET", "/api/v1/sina/tests", freeTests);
    }

    /** The paid product with this id, or null. */
    public JsonObject product(String productId) {
        for (JsonElement e : products()) {
            if (e.getAsJsonObject().get("product_id").getAsString().equals(productId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray products() {
        return data.getAsJsonArray("products");
    }

    private static JsonObject listItem(JsonObject product) {
        return pick(product, "product_id", "name", "icon_img", "people", "origin_amount", "desc", "amount");
    }

    private static boolean inCategory(JsonObject item, String category) {
        return "all".equals(category) || item.get("category").getAsString().equals(category);
    }

    static JsonObject pick(JsonObject from, String... names) {
        JsonObject to = new JsonObject();
        for (String name : names) {
            if (from.has(name)) {
                to.add(name, from.get(name).deepCopy());
            }
        }
        return to;
    }

    static int intParam(String value, int def) {
        try {
            return value == null ? def : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
