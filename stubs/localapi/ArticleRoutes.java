/*
 * Stand-in for the news server (app.config.ApiUrls articleListUrl). Data: data/articles.json, {"articles": {category id:
 * [TopicItem: id, img_url, link, publish_at (seconds), summary, title, views]}}.
 *   GET /api/v1/article/list (id, page, per_page) -> TopicBean {"has_more", "items": [that page], "total_count"}
 */
package localapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class ArticleRoutes implements LocalApi.Area {
    private final JsonObject articles = LocalApi.json("articles.json").getAsJsonObject().getAsJsonObject("articles");

    @Override
    public void register(LocalApi api) {
        api.route("GET", "/api/v1/article/list", req -> {
            String id = req.params.getOrDefault("id", "");
            JsonArray all = articles.has(id) ? articles.getAsJsonArray(id) : new JsonArray();
            int page = Math.max(1, ProductRoutes.intParam(req.params.get("page"), 1));
            int perPage = Math.max(1, ProductRoutes.intParam(req.params.get("per_page"), 20));
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * perPage; i < all.size() && i < page * perPage; i++) {
                items.add(all.get(i).deepCopy());
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("has_more", page * perPage < all.size());
            reply.add("items", items);
            reply.addProperty("total_count", all.size());
            return LocalApi.Reply.json(reply);
        });
    }
}
