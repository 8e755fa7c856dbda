/*
 * Stand-in for the ad-slot configuration server (app.config.ApiUrls adConfigUrl, asked by PayManager.requestConfig).
 * Data: data/ads.json, one AdBean per slot: "homeBanner" (the home banners: content is the action, a web address
 * or JSON {type, content, title}) and "homeProductClass" (the home category cards and the category screen's tabs:
 * content "tag:<type>" or a web address, extend_info {redPoint, type}).
 *   GET /api/v1/ad/config (ad_key) -> AdBean {"list": [{"material": [...]}]}; an unknown slot answers 404
 */
package localapi;

import com.google.gson.JsonObject;

public final class AdRoutes implements LocalApi.Area {
    private final JsonObject slots = LocalApi.json("ads.json").getAsJsonObject();

    @Override
    public void register(LocalApi api) {
        api.route("GET", "/api/v1/ad/config", req -> {
            String key = req.params.getOrDefault("ad_key", "");
            if (!slots.has(key)) {
                return LocalApi.Reply.json("{\"status\":404}").status(404);
            }
            return LocalApi.Reply.json(slots.get(key));
        });
    }
}
