// Stand-in for the maker's online-parameter callback (lib.kit.config.ParameterCallback): the
// reply is a JSON object of parameter name → value; each is stored in the ConfigReader as text
// (a string as it is, anything else as its JSON), which then tells its listener.
package lib.kit.config;

import android.app.Activity;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.config.ConfigReader;

public final class ParameterCallback extends StringCallback {
    private final ConfigReader reader;
    private final Activity activity;

    public ParameterCallback(ConfigReader reader, Activity activity) {
        this.reader = reader;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<String> response) {
        store(response.body());
    }

    @Override
    public void onCacheSuccess(Response<String> response) {
        store(response.body());
    }

    private void store(String body) {
        try {
            JSONObject json = new JSONObject(body);
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, String.valueOf(json.get(key)));
            }
            reader.save(activity.getApplicationContext(), values);
        } catch (JSONException e) {
            onError(new Response<>(null, -1, e, false));
        }
    }
}
