// Stand-in for the maker's preferences/device helper (obfuscated as g.p.b.p): values in the app's
// "share_data" SharedPreferences, by the type of the default; the device id and version from
// app.util.DeviceUtils.
package g.p.b;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.DeviceUtils;

public final class p {
    private static final String SP_NAME = "share_data";

    private p() {
    }

    /** Reads key, typed like def (String, Integer, Boolean, Float or Long). */
    public static Object a(Context context, String key, Object def) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        if (def instanceof Integer) {
            return sp.getInt(key, (Integer) def);
        } else if (def instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) def);
        } else if (def instanceof Float) {
            return sp.getFloat(key, (Float) def);
        } else if (def instanceof Long) {
            return sp.getLong(key, (Long) def);
        }
        return sp.getString(key, def == null ? null : def.toString());
    }

    public static String b(Context context, String key, String def) {
        return (String) a(context, key, def);
    }

    /** Writes value under key, by its type. */
    public static void c(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.commit();
    }

    public static String e(Context context) {
        return DeviceUtils.getDeviceId(context);
    }

    public static String f(Context context) {
        return DeviceUtils.getVersionName(context);
    }
}
