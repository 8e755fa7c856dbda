/*
 * Stand-in for the teacher servers (app.config.ApiUrls teacherModUrl on rhptHost, teacherInfoUrl). Data:
 * data/teachers.json, {"teachers": [AskTeacherChildData]}.
 *   GET /api/v1/teacher/list (resource_id, order, order_type) -> AskTeacherBean
 *        {"code": "1", "data": {"list": [teachers]}, "msg": ""}; signed (headers app_id, timestamp and sign = hex
 *        HMAC-SHA256 with the app id as key over "host\nMETHOD\npath\ntimestamp", host without the port), else 401
 *   GET /api/v1/teacher/info (uid, platform)                                  -> {"code": "1", "data": teacher};
 *        an unknown uid answers 404
 */
package localapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class TeacherRoutes implements LocalApi.Area {
    private final JsonArray teachers = LocalApi.json("teachers.json").getAsJsonObject().getAsJsonArray("teachers");

    @Override
    public void register(LocalApi api) {
        api.route("GET", "/api/v1/teacher/list", req -> {
            if (!signed(req)) {
                return LocalApi.Reply.json("{\"code\":\"0\",\"msg\":\"\"}").status(401);
            }
            JsonObject data = new JsonObject();
            data.add("list", teachers.deepCopy());
            return LocalApi.Reply.json(wrap(data));
        });
        api.route("GET", "/api/v1/teacher/info", req -> {
            JsonObject teacher = teacher(req.params.get("uid"));
            return teacher != null ? LocalApi.Reply.json(wrap(teacher))
                    : LocalApi.Reply.json("{\"code\":\"0\",\"msg\":\"\"}").status(404);
        });
    }

    /** A copy of the teacher with this uid, or null. */
    public JsonObject teacher(String uid) {
        for (JsonElement e : teachers) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                return e.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    private static boolean signed(LocalApi.Req req) throws Exception {
        if (req.host == null) {
            return false;
        }
        String host = req.host.contains(":") ? req.host.substring(0, req.host.indexOf(':')) : req.host;
        return AuthRoutes.signed(req, host + "\n");
    }

    private static JsonObject wrap(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "1");
        reply.add("data", data);
        reply.addProperty("msg", "");
        return reply;
    }
}
