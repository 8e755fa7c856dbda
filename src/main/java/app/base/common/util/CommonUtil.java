/*
 * Two static helpers: the app tag, taken from DeviceUtils.getVersionName, and a null check that
 * throws NullPointerException with the given message or returns its argument so it can be used
 * inline.
 */
package app.base.common.util;

import android.content.Context;

import app.util.DeviceUtils;

public final class CommonUtil {

    /**
     * The tag the app's requests carry for its build: its version name.
     */
    public static String getAppTag(Context context) {
        return DeviceUtils.getVersionName(context);
    }

    public static <T> T checkNotNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }
}
