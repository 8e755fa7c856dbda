/*
 * Starts activities from a class, with an optional Bundle placed under the intentValueKey extra.
 * The static helpers forward to the singleton with no intent flags.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

/**
 * 功能 ${APP页面跳转}.<br/>
 * 用户权限: 无<br/>
 */
public final class ActivityNavigator {
    public static final ActivityNavigator instance = new ActivityNavigator();

    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        instance.startActivity(context, cls, bundle, 0);
    }

    public static void startActivity(Context context, Class<?> cls) {
        instance.startActivity(context, cls, null, 0);
    }

    public final void startActivity(Context context, Class<?> cls, Bundle bundle, int flag) {
        // A null class throws from the Kotlin check before any intent is built.
        if (cls == null) {
            Intrinsics.checkNotNullParameter(null, "clazz");
            throw null;
        }
        Intent intent = new Intent(context, cls);
        // setFlags replaces all flags, so the static helpers' value of 0 leaves none set.
        intent.setFlags(flag);
        if (bundle != null) {
            intent.putExtra("intentValueKey", bundle);
        }
        // A null context skips the launch without error.
        if (context != null) {
            context.startActivity(intent);
        }
    }
}
