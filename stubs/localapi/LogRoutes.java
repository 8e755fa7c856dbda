/*
 * Stand-in for the log upload server: PUT https://logs.example/upload/data (sandbox.logs.example when the app
 * logs in debug; req.host tells which) with JSON {"data":[log, ...]}. Keeps the logs received (received())
 * and answers {"status":200}, which lets the app clear its backlog; api.fail("/upload/data", 500) makes it fail.
 */
package localapi;

import com.google.gson.JsonElement;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LogRoutes implements LocalApi.Area {
    private final List<JsonElement> received = new CopyOnWriteArrayList<>();

    public List<JsonElement> received() {
        return received;
    }

    @Override
    public void register(LocalApi api) {
        api.route("PUT", "/upload/data", req -> {
            JsonElement json = req.json();
            if (json == null || !json.isJsonObject() || !json.getAsJsonObject().has("data")) {
                return LocalApi.Reply.json("{\"status\":400}").status(400);
            }
            json.getAsJsonObject().getAsJsonArray("data").forEach(received::add);
            return LocalApi.Reply.json("{\"status\":200}");
        });
    }
}
