/*
 * Both directions share one static Gson; Gson instances are thread-safe, so callers on any thread
 * may use it.
 */
package app.pay.cache;

import com.google.gson.Gson;

/**
 * JSON text of an object and back (Gson).
 */
public final class CouponJsonUtil {

    private static final Gson GSON = new Gson();

    private CouponJsonUtil() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
