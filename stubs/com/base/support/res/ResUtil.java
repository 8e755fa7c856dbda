// Stand-in for the maker's resource/string helper (com.base.support.res.ResUtil): colours from
// resources and string building.
package com.base.support.res;

import android.content.res.Resources;

import app.base.App;

public final class ResUtil {
    private ResUtil() {
    }

    public static int getColor(Resources resources, int colorRes) {
        return resources.getColor(colorRes, null);
    }

    public static int getColor(int colorRes) {
        return getColor(App.getInstance().getResources(), colorRes);
    }

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
