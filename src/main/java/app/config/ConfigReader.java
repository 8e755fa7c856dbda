/*
 * One shared store of online parameters. save writes a map into the private online_config
 * preferences and then tells callback, and getString reads a key back with a default. Both go
 * through prefs, which asks the context each time for the same named preferences.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * 功能 ${在线参数}.<br/>
 * 用户权限: 无<br/>
 * Holds the online parameters fetched at start (kept in SharedPreferences, so the last ones stand
 * until the next fetch).
 */
public final class ConfigReader {
    private static final String SP_NAME = "online_config";
    private static final ConfigReader instance = new ConfigReader();

    /** Told when a fetch has stored new parameters. */
    public Listener callback;
    /** Set once a fetch has gone out. */
    public boolean loaded;

    public interface Listener {
        void onConfigLoaded();
    }

    public static ConfigReader getInstance() {
        return instance;
    }

    public String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public void save(Context context, Map<String, String> values) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        // commit writes synchronously before returning, so a listener told on the next line
        // already reads the new values.
        editor.commit();
        if (callback != null) {
            callback.onConfigLoaded();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
